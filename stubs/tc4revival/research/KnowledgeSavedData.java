// Plain stand-in for the research host's per-server knowledge store: one PlayerKnowledge per player.
package tc4revival.research;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

import net.minecraft.server.MinecraftServer;
import tc4revival.aspect.TCAspects;

public class KnowledgeSavedData {
    private static final Map<MinecraftServer, KnowledgeSavedData> SERVERS = new WeakHashMap<>();
    private final Map<UUID, PlayerKnowledge> players = new HashMap<>();
    public static synchronized KnowledgeSavedData get(MinecraftServer server) { return SERVERS.computeIfAbsent(server, s -> new KnowledgeSavedData()); }
    public synchronized Optional<PlayerKnowledge> snapshot(UUID id) { return Optional.ofNullable(players.get(id)).map(PlayerKnowledge::copy); }
    public synchronized <R> R update(UUID id, IntUnaryOperator random, Function<PlayerKnowledge, R> change) {
        return change.apply(players.computeIfAbsent(id, k -> PlayerKnowledge.firstLogin(TCAspects.catalog(), random)));
    }
}
