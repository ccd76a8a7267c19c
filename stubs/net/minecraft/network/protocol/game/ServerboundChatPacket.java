// Plain stand-in for Minecraft 1.20.1's ServerboundChatPacket: a chat line a player sends.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundChatPacket(String message) implements Packet<Object> {}
