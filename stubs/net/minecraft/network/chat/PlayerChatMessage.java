// Plain stand-in for Minecraft 1.20.1's PlayerChatMessage: a player's message with its sender.
package net.minecraft.network.chat;

import java.util.UUID;

public record PlayerChatMessage(UUID sender, Component m_245692_) {}
