// Plain stand-in for Forge's NetworkRegistry: the channels by name, and the packet that carries their messages.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        // Both ends run this one process and report the same version; each must accept it.
        if (!clientAccepts.test(version.get()) || !serverAccepts.test(version.get())) throw new IllegalStateException("Channel " + name + " refuses version " + version.get());
        SimpleChannel channel = new SimpleChannel(name);
        // A second channel of the same name replaces the first here, while Forge refuses a
        // duplicate name.
        CHANNELS.put(name, channel);
        return channel;
    }
    public record Payload(ResourceLocation channel, NetworkDirection direction, FriendlyByteBuf data) implements Packet<Object> {
        // At the receiving end (on the server, from sender): the channel reads its own copy and handles it.
        public void deliver(ServerPlayer sender) { CHANNELS.get(channel).receive(data.copy(), direction, sender); }
    }
}
