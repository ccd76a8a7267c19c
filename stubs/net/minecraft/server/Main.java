// Plain stand-in for Minecraft 1.20.1's dedicated server main: loads the mods, starts a server with one
// overworld and one joined player standing on a stone floor, prints what the player receives, runs the tick
// loop for the ticks given (default 200) and stops.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import tc4revival.research.ResearchCatalogs;

public class Main {
    public static void main(String[] args) {
        // The first argument is a tick count here; Minecraft's server main takes named options
        // such as --nogui and runs until stopped.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        System.out.println("Recipes: " + server.m_129894_().ids());
        System.out.println("Research: " + ResearchCatalogs.catalog().keys());
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8))) server.m_129783_().m_46597_(pos, Blocks.f_50069_.m_49966_());
        Connection connection = new Connection(PacketFlow.CLIENTBOUND);
        connection.receiver = packet -> { if (packet instanceof ClientboundSystemChatPacket chat) System.out.println("[Player] received: " + chat.content().getString()); };
        server.join(new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"), connection, 0.5, 64, 0.5);
        System.out.println("Player joined; running " + ticks + " ticks");
        for (int i = 1; i <= ticks; i++) {
            server.m_5705_(() -> true);
            if (i % 100 == 0 || i == ticks) System.out.println("Tick " + i + ", game time " + server.m_129783_().m_46467_());
        }
        System.out.println("Server stopped");
    }
}
