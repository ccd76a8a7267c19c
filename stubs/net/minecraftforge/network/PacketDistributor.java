// Plain stand-in for Forge's PacketDistributor: picks the players a packet goes to, over their connections.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    // Every player of the running server in the point's dimension within its radius.
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(t -> ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().stream()
            .filter(p -> p.m_9236_().m_46472_().equals(t.dim()) && p.m_20182_().m_82554_(new Vec3(t.x(), t.y(), t.z())) < t.r()).toList());
    private final Function<T, List<ServerPlayer>> players;
    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> input) { return packet -> players.apply(input.get()).forEach(p -> p.f_8906_.m_9829_(packet)); }
    /**
     * Forge's TargetPoint can also name a player to leave out, but this one cannot.
     */
    public record TargetPoint(double x, double y, double z, double r, ResourceKey<Level> dim) {}
    public interface PacketTarget { void send(Packet<?> packet); }
}
