// Plain stand-in for Minecraft 1.20.1's ClientboundSystemChatPacket: a system message for one player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<Object> {}
