// Plain stand-in for Minecraft 1.20.1's MinecraftServer: one overworld, its players and recipes, and the tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.function.BooleanSupplier;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final PlayerList players = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    /** Mods and their configs must be loaded first: recipes are read here, with their conditions. */
    public MinecraftServer() { recipes.load(); ServerLifecycleHooks.current = this; }
    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return players; }
    public RecipeManager m_129894_() { return recipes; }
    public void m_5705_(BooleanSupplier hasTime) {
        // Only the overworld is ticked here and no Forge tick event is posted; Minecraft with
        // Forge ticks every level, the connections and the player list, and posts ServerTickEvent
        // and LevelTickEvent.
        overworld.m_8793_(hasTime);
    }
    /** Adds a player at the given position, connected through the given connection, and posts the login. */
    public ServerPlayer join(GameProfile profile, Connection connection, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld, profile);
        player.f_8906_ = new ServerGamePacketListenerImpl(this, connection == null ? new Connection(PacketFlow.SERVERBOUND) : connection, player);
        player.m_6034_(x, y, z);
        players.m_11314_().add(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
