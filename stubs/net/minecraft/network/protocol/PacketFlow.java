// Plain stand-in for Minecraft 1.20.1's PacketFlow: which way a connection carries packets.
package net.minecraft.network.protocol;

public enum PacketFlow { SERVERBOUND, CLIENTBOUND }
