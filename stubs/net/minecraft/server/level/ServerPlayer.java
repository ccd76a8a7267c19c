// Plain stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server, with its connection; each tick
// posts Forge's player tick event before and after the player's own tick.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(EntityType.f_20532_, level, profile); f_8924_ = server; }
    @Override public ServerLevel m_9236_() { return (ServerLevel) super.m_9236_(); }
    @Override public void m_213846_(Component message) { if (f_8906_ != null) f_8906_.m_9829_(new ClientboundSystemChatPacket(message, false)); }
    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
