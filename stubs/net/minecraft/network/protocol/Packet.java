// Plain stand-in for Minecraft 1.20.1's Packet: a message sent over a connection.
package net.minecraft.network.protocol;

public interface Packet<T> {}
