/*
 * Registers a Forge network channel with three messages. Visual and Blink travel from server to
 * client and are handed to WarpClient only on the client side. Heard travels from client to server
 * and lowers the sender's ears counter. init must run before send, heard or blink so each message
 * class has its id and codecs.
 */
package garvolor;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class WarpNetwork {
    /**
     * The version supplier and both acceptance checks use "1", so a peer reporting any other
     * version is not accepted.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("warptheory", "events"),
            () -> "1", "1"::equals, "1"::equals);

    public record Blink(double x, double y, double z) {}
    public static class Heard {}

    public static class Visual {
        public final String action;
        public final BlockPos pos;
        public final int amount;
        public Visual(String action, BlockPos pos, int amount) {
            this.action = action; this.pos = pos; this.amount = amount;
        }
        public void write(FriendlyByteBuf buf) {
            // Fields are read back in the same order they are written, and the 32-character limit
            // applies on both sides.
            buf.m_130072_(action, 32);
            buf.m_130064_(pos);
            buf.m_130130_(amount);
        }
        public static Visual read(FriendlyByteBuf buf) {
            return new Visual(buf.m_130136_(32), buf.m_130135_(), buf.m_130242_());
        }
    }

    public static void init() {
        CHANNEL.messageBuilder(Visual.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(Visual::write).decoder(Visual::read).consumerMainThread((msg, context) -> {
                    // DistExecutor keeps the client-only WarpClient call from running on a
                    // dedicated server.
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WarpClient.accept(msg));
                    context.get().setPacketHandled(true);
                }).add();
        CHANNEL.messageBuilder(Heard.class, 1, NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> {}).decoder(buf -> new Heard())
                .consumerMainThread((msg, context) -> {
                    ServerPlayer p = context.get().getSender();
                    // The null-sender check and the positive-counter check mean Heard packets
                    // arriving after the counter reaches zero change nothing.
                    if (p != null && WarpState.tag(p).m_128451_("ears") > 0) WarpState.decrement(p, "ears", 1);
                    context.get().setPacketHandled(true);
                }).add();
        CHANNEL.messageBuilder(Blink.class, 2, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((msg, buf) -> { buf.writeDouble(msg.x); buf.writeDouble(msg.y); buf.writeDouble(msg.z); })
                .decoder(buf -> new Blink(buf.readDouble(), buf.readDouble(), buf.readDouble()))
                .consumerMainThread((msg, context) -> {
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WarpClient.blink(msg));
                    context.get().setPacketHandled(true);
                }).add();
    }

    public static void send(ServerPlayer p, String action, BlockPos pos, int amount) {
        // Visual goes only to the given player.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Visual(action, pos, amount));
    }

    public static void heard() {
        CHANNEL.sendToServer(new Heard());
    }

    public static void blink(ServerPlayer p) {
        // Blink reaches every player within 128 blocks in the same dimension and carries the
        // player's coordinates at send time.
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(p.m_20185_(),
                p.m_20186_(), p.m_20189_(), 128, p.m_9236_().m_46472_())),
                new Blink(p.m_20185_(), p.m_20186_(), p.m_20189_()));
    }
}
