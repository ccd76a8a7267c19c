// Plain stand-in for Minecraft 1.20.1's PacketSendListener.
package net.minecraft.network;

public interface PacketSendListener {}
