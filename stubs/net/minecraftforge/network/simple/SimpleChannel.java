// Plain stand-in for Forge's SimpleChannel: messages go encoded over the connections and are decoded where they arrive.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import org.slf4j.LoggerFactory;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id, direction); }
    public <M> void send(PacketDistributor.PacketTarget target, M message) { target.send(encode(message, NetworkDirection.PLAY_TO_CLIENT)); }
    public <M> void sendToServer(M message) { Minecraft.m_91087_().send(encode(message, NetworkDirection.PLAY_TO_SERVER)); }
    @SuppressWarnings("unchecked")
    private <M> NetworkRegistry.Payload encode(M message, NetworkDirection direction) {
        MessageBuilder<M> m = (MessageBuilder<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf().m_130130_(m.id);
        m.encoder.accept(message, buf);
        return new NetworkRegistry.Payload(name, direction, buf);
    }
    // A message that arrives the way it was registered for is handled; any other is dropped.
    public void receive(FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<?> m = byId.get(buf.m_130242_());
        if (m != null && m.direction == direction) m.handle(buf, new NetworkEvent.Context(sender));
        else LoggerFactory.getLogger(SimpleChannel.class).warn("Dropped a {} message on {}", direction, name);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type, int id, NetworkDirection direction) { this.type = type; this.id = id; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
        // One process has one main thread: the handler runs as the packet arrives.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }
        public void add() { byId.put(id, this); byType.put(type, this); }
        /**
         * The decoded message goes straight to the handler and no work is queued; Forge's
         * consumerMainThread instead queues the handler on the main thread and marks the packet
         * handled.
         */
        private void handle(FriendlyByteBuf buf, NetworkEvent.Context context) { consumer.accept(decoder.apply(buf), () -> context); }
    }
}
