// Plain stand-in for Minecraft 1.20.1's client: joins a server in this process, handles its packets, keeps the chat shown.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkRegistry;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final List<Component> chat = new ArrayList<>();
    private final Connection toServer = new Connection(PacketFlow.SERVERBOUND);
    /**
     * Gives null until join has run, unlike the real client, whose single instance exists from
     * startup.
     */
    public static Minecraft m_91087_() { return instance; }

    // Starts the client, which joins the server's overworld as the profile at x, y, z.
    public static Minecraft join(MinecraftServer server, GameProfile profile, double x, double y, double z) {
        Minecraft mc = instance = new Minecraft();
        mc.f_91061_.m_107342_(mc.f_91073_ = new ClientLevel(server.m_129783_()));
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, profile);
        mc.f_91074_.m_6034_(x, y, z);
        Connection fromServer = new Connection(PacketFlow.CLIENTBOUND);
        fromServer.receiver = mc::handle;
        ServerPlayer remote = server.join(profile, fromServer, x, y, z);
        mc.toServer.receiver = packet -> {
            if (packet instanceof ServerboundChatPacket c) remote.f_8906_.m_7388_(c);
            else if (packet instanceof NetworkRegistry.Payload p) p.deliver(remote);
        };
        return mc;
    }

    public void send(Packet<?> packet) { toServer.m_129512_(packet); }

    private void handle(Packet<?> packet) {
        if (packet instanceof NetworkRegistry.Payload p) p.deliver(null);
        else if (packet instanceof ClientboundSystemChatPacket p) show(new ClientChatReceivedEvent(null, p.content(), null));
        else if (packet instanceof ClientboundPlayerChatPacket p) show(new ClientChatReceivedEvent.Player(p.chatType(),
                p.chatType().m_240977_(p.message().m_245692_()), p.message(), p.message().sender()));
    }

    // Listeners may replace the line before it is shown.
    private void show(ClientChatReceivedEvent event) { MinecraftForge.EVENT_BUS.post(event); chat.add(event.getMessage()); }

    /**
     * Only posts the two client tick events around the particle tick, while the real client tick
     * also runs the level, screens and network.
     */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91061_.m_107388_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
