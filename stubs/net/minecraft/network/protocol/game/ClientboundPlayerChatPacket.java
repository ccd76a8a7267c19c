// Plain stand-in for Minecraft 1.20.1's ClientboundPlayerChatPacket: a player's chat message with its chat type.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.Packet;

public record ClientboundPlayerChatPacket(PlayerChatMessage message, ChatType.Bound chatType) implements Packet<Object> {}
