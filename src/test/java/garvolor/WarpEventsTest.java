/*
 * Runs the mod's warp logic on a dedicated-server setup. Every registered game test runs as its
 * own dynamic test. Direct checks follow: start accepts every event id, a purge with permanent
 * removal switched off queues nothing, and queued events are started and used up by server ticks.
 * Each test joins its own player at a different x.
 */
package garvolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestFactory;

import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

class WarpEventsTest {
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
    }

    @TestFactory
    Stream<DynamicTest> everyGameTestPasses() {
        List<Method> tests = GameTestRunner.tests(ModLoader.gameTestHolders());
        // Fails early when fewer than 28 game tests are found.
        assertTrue(tests.size() >= 28);
        return tests.stream().map(m -> DynamicTest.dynamicTest(m.getName(), () -> GameTestRunner.run(server, m, tests.indexOf(m))));
    }

    @Test
    void everyEventOfTheRulesStarts() {
        ServerPlayer p = server.join(new GameProfile(UUID.randomUUID(), "Starter"), null, 9000.5, 64, 0.5);
        for (WarpRules.Event e : WarpRules.EVENTS) assertTrue(WarpEvents.start(p, e.id()), e.id());
        assertFalse(WarpEvents.start(p, "unknown"));
    }

    @Test
    void purgeQueuesReboundOnlyForTheWarpItRemoves() {
        ServerPlayer p = server.join(new GameProfile(UUID.randomUUID(), "Purger"), null, 7000.5, 64, 0.5);
        // Only permanent warp is set, to 7; the other kinds stay at zero.
        KnowledgeSavedData.get(server).update(p.m_20148_(), n -> 0, k -> { k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 7); return null; });
        WarpConfig.PERMANENT.set(false);
        try {
            WarpState.purge(p);
        } finally {
            // Restored in finally so the later tests see removal of permanent warp allowed again.
            WarpConfig.PERMANENT.set(true);
        }
        // At the default multiplier of 3, 7 permanent points count as 21. None may be removed, so
        // the total is unchanged and no rebound is queued.
        assertEquals(21, WarpState.total(p));
        assertTrue(WarpState.tag(p).m_128437_("queue", Tag.f_178201_).isEmpty());
    }

    @Test
    void queuedEventsStartOnThePlayerTickAndAreUsedUp() {
        ServerPlayer p = server.join(new GameProfile(UUID.randomUUID(), "Cycler"), null, 5000.5, 64, 0.5);
        WarpState.queue(p, "acceleration");
        WarpState.queue(p, "wind");
        // The starting gap between day time and game time, so only acceleration's additions are
        // measured.
        long lead = server.m_129783_().m_46468_() - server.m_129783_().m_46467_();
        // The first start comes within 200 ticks and the second 200 later. Acceleration then runs
        // at most 399 ticks and wind's 5 to 9 pushes at most 180, all inside 1000.
        for (int i = 0; i < 1000; i++) server.m_5705_(() -> true);
        CompoundTag t = WarpState.tag(p);
        assertTrue(t.m_128437_("queue", Tag.f_178201_).isEmpty());
        assertFalse(t.m_128441_("acceleration") || t.m_128441_("wind"));
        // Acceleration added two day-time ticks for each of its 200 or more runs.
        assertTrue(server.m_129783_().m_46468_() - server.m_129783_().m_46467_() - lead >= 400);
    }
}
