// Plain stand-in for Forge's FakePlayerFactory: one FakePlayer per level and profile.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final Map<List<Object>, FakePlayer> PLAYERS = new HashMap<>();
    public static synchronized FakePlayer get(ServerLevel level, GameProfile profile) { return PLAYERS.computeIfAbsent(List.of(level, profile), k -> new FakePlayer(level, profile)); }
}
