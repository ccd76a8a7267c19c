// Plain stand-in for Minecraft 1.20.1's Connection: hands each packet sent to its receiver, the other side
// in this one process; with no receiver the packet goes nowhere.
package net.minecraft.network;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    public Consumer<Packet<?>> receiver;
    public Connection(PacketFlow flow) {}
    public void m_129512_(Packet<?> packet) { if (receiver != null) receiver.accept(packet); }
    /**
     * Ignores the listener; Minecraft's Connection calls it back once the packet is sent.
     */
    public void m_243124_(Packet<?> packet, PacketSendListener listener) { m_129512_(packet); }
}
