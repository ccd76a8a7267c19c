/*
 * Drives the client-side warp effects end to end. A static setup loads the mod for the client
 * dist, starts a server, joins one client player, and tick advances both sides together. The tests
 * send WarpNetwork actions to that player and check the client's particles, chat lines and drawn
 * research-page text. All tests share the one server, client and player, so the test that changes
 * the easy-recipe flag sets it back at its end.
 */
package garvolor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import thaumcraft.api.client.ResearchPageRenderers;

/** The client jobs, through the mod as the loader joins it on the client side: a server and a client joined to it. */
class WarpClientTest {
    static MinecraftServer server;
    static Minecraft mc;
    static ServerPlayer me;

    @BeforeAll
    static void start() {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        mc = Minecraft.join(server, new GameProfile(UUID.randomUUID(), "Dev"), 0.5, 64, 0.5);
        me = server.m_6846_().m_11314_().get(0);
        // One tick before any test, so both sides have handled the join.
        tick(1);
    }

    /**
     * Each step runs one server tick, whose condition is always true, then one client tick.
     */
    static void tick(int n) { for (int i = 0; i < n; i++) { server.m_5705_(() -> true); mc.m_91398_(); } }

    static List<Particle> drops() { return mc.f_91061_.particles.stream().filter(WarpClient.BloodDrop.class::isInstance).toList(); }

    @Test
    void bloodDripsUnderTheCeilingFallAndAreRemoved() {
        BlockPos pos = new BlockPos(0, 70, 0);
        // The stone at y 69 is the ceiling the drops form under; the stone at y 63 is the floor
        // they land on.
        server.m_129783_().m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        server.m_129783_().m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        WarpNetwork.send(me, "blood", pos, 1);
        tick(10);
        List<Particle> drops = drops();
        // Ten ticks at one drop every fifth tick give two.
        assertEquals(2, drops.size(), "one drop every fifth tick");
        AABB start = drops.get(0).m_107277_();
        assertTrue(start.f_82288_ > -0.01 && start.f_82291_ < 1.01 && start.f_82289_ > 68 && start.f_82289_ < 69, "just under the ceiling");
        // An earsTime of 1 runs out on the next tick and sends the ears-only end. Five more ticks
        // must still bring the third drop.
        WarpState.tag(me).m_128405_("earsTime", 1);
        tick(5);
        assertEquals(3, drops().size(), "ears running out leaves the blood dripping");
        WarpNetwork.send(me, "clear_blood", pos, 0);
        // After clear_blood no new drop starts; 250 ticks let the ones already falling land and
        // expire.
        tick(250);
        assertTrue(drops.get(0).m_107277_().f_82289_ < start.f_82289_ - 1, "fell");
        // drops is the list taken earlier, so its first drop can still be checked after it has
        // left the particle engine.
        assertTrue(drops().isEmpty() && !drops.get(0).m_107276_(), "removed");
    }

    @Test
    void earsGarbleIncomingChatAndHeardLowersTheServerCounter() {
        ServerPlayer other = server.join(new GameProfile(UUID.randomUUID(), "Other"), null, 3, 64, 3);
        WarpState.add(me, "ears", 2);
        WarpNetwork.send(me, "ears", me.m_20183_(), 2);
        String line = "The careful researcher reads every page twice.";
        // left runs 1, 0, -1. The first two messages arrive garbled and lower the counter from 2
        // to 1 to 0; the third arrives plain and the counter stays at 0.
        for (int left = 1; left >= -1; left--) {
            other.f_8906_.m_7388_(new ServerboundChatPacket(line));
            String shown = mc.chat.get(mc.chat.size() - 1).getString();
            assertTrue(shown.startsWith("<Other> "), shown);
            assertEquals(left < 0, shown.equals("<Other> " + line), shown);
            assertEquals(Math.max(left, 0), WarpState.tag(me).m_128451_("ears"));
        }
    }

    @Test
    void blinkAddsPortalParticlesAroundThePlayer() {
        int before = mc.f_91061_.particles.size();
        WarpNetwork.blink(me);
        List<Particle> added = mc.f_91061_.particles.subList(before, mc.f_91061_.particles.size());
        // One blink gives exactly 128 particles.
        assertEquals(128, added.size());
        for (Particle p : added) {
            AABB b = p.m_107277_();
            // Horizontal axes use the box centre and the vertical axis the box bottom, each within
            // one block of the player.
            assertTrue(Math.abs((b.f_82288_ + b.f_82291_) / 2 - me.m_20185_()) < 1 && Math.abs(b.f_82289_ - me.m_20186_()) < 1
                    && Math.abs((b.f_82290_ + b.f_82293_) / 2 - me.m_20189_()) < 1);
        }
    }

    @Test
    void recipePageDrawsItsKeysThenTheEasyKeys() {
        JsonObject page = null;
        // The last page of type warptheory:recipe across all entries is the one checked.
        for (JsonElement entry : ResourceManager.listJson("research_pages").get(new ResourceLocation("warptheory", "main")).getAsJsonArray("entries"))
            for (JsonElement p : entry.getAsJsonObject().getAsJsonArray("pages"))
                if (p.getAsJsonObject().get("type").getAsString().equals("warptheory:recipe")) page = p.getAsJsonObject();
        List<String> keys = page.getAsJsonObject("data").getAsJsonArray("recipes").asList().stream().map(JsonElement::getAsString).toList();
        List<String> drawn = draw(page);
        // Before the flag only the base keys are drawn: no _easy form of the first key, and no
        // "missing" text.
        assertTrue(drawn.containsAll(keys) && !drawn.contains(keys.get(0) + "_easy") && !drawn.contains("missing"), drawn::toString);
        WarpNetwork.send(me, "easy_recipes", BlockPos.f_121853_, 1);
        drawn = draw(page);
        assertTrue(drawn.containsAll(keys.stream().map(k -> k + "_easy").toList()) && !drawn.contains(keys.get(0)) && !drawn.contains("missing"), drawn::toString);
        // Set back so later tests draw the normal recipes.
        WarpNetwork.send(me, "easy_recipes", BlockPos.f_121853_, 0);
    }

    static List<String> draw(JsonObject page) {
        GuiGraphics g = new GuiGraphics();
        // Renders the page at the origin into a GuiGraphics that records each drawn text.
        ResearchPageRenderers.get(new ResourceLocation(page.get("type").getAsString()), page.getAsJsonObject("data")).orElseThrow()
                .render(new ResearchPageRenderers.Context(new Screen(), new ResearchPageRenderers.Bounds(0, 0)), g, 0, 0, 0);
        return g.drawn.stream().map(GuiGraphics.Text::text).toList();
    }
}
