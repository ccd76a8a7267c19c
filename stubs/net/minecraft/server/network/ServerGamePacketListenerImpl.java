// Plain stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: a server player's side of its connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;
    public final ServerPlayer f_9743_;
    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) { f_9742_ = connection; f_9743_ = player; }
    public void m_9829_(Packet<?> packet) { m_243119_(packet, null); }
    public void m_243119_(Packet<?> packet, PacketSendListener listener) { f_9742_.m_243124_(packet, listener); }
    /** A chat line from this player: posts ServerChatEvent, then sends the (possibly replaced) message to every
     * player as this player's chat. */
    public void m_7388_(ServerboundChatPacket packet) {
        ServerChatEvent event = new ServerChatEvent(f_9743_, packet.message(), Component.m_237113_(packet.message()));
        MinecraftForge.EVENT_BUS.post(event);
        ClientboundPlayerChatPacket chat = new ClientboundPlayerChatPacket(new PlayerChatMessage(f_9743_.m_20148_(), event.getMessage()),
                new ChatType.Bound(Component.m_237113_(f_9743_.m_36316_().getName())));
        // The message goes out even if the event was canceled; with Forge a canceled
        // ServerChatEvent stops the broadcast.
        f_9743_.f_8924_.m_6846_().m_11314_().forEach(p -> p.f_8906_.m_9829_(chat));
    }
}
