/*
 * Server game tests that drive the warp lifecycle end to end. Each test gets a fresh fake player
 * from player() and seeds its warp through warp(). It then starts or queues an event, or calls an
 * item hook, and runs WarpEvents.runActive directly while checking the player's warp tag,
 * knowledge record and the level. Tests that change blocks, world time, config values or entities
 * save the old state first and restore it in finally blocks, so later tests in the same level
 * start from the same point. Tests that must wait for real world ticks schedule their checks at
 * fixed tick offsets and call pass only from the last scheduled step.
 */
package garvolor;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

import top.theillusivec4.curios.api.SlotContext;

@GameTestHolder("warptheory")
@PrefixGameTestTemplate(false)
public class WarpLifecycleServerTests {
    /**
     * The profile UUID is built from the name's UTF-8 bytes, so the same name always gives the
     * same UUID and so the same stored warp tag and knowledge. The steps below therefore wipe the
     * inventory and other player state, empty the warp tag and reset a value with the fixed number
     * 172, so data left by an earlier run cannot leak into this one.
     */
    private static ServerPlayer player(GameTestHelper h, String name) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        p.m_150109_().m_6211_();
        p.m_21219_();
        p.m_150110_().f_35937_ = false;
        WarpState.tag(p).m_128431_().clear();
        p.m_217043_().m_188584_(172);
        // Relative coordinates (2, 100, 2) are turned into an absolute position through the
        // helper; later tests lay floors and roofs relative to this spot.
        p.m_146884_(h.m_177227_(new Vec3(2, 100, 2)));
        return p;
    }

    /**
     * Every warp kind is set to zero before TEMPORARY gets its value, so any total checked
     * afterwards comes from the temporary amount alone.
     */
    private static void warp(ServerPlayer p, int temp) {
        KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), n -> 0, k -> {
            for (PlayerKnowledge.WarpKind kind : PlayerKnowledge.WarpKind.values()) k.setWarp(kind, 0);
            k.setWarp(PlayerKnowledge.WarpKind.TEMPORARY, temp);
            return null;
        });
    }

    private static void pass(GameTestHelper h) {
        // Frame 0 of the stack trace is getStackTrace itself and frame 1 is pass, so frame 2 is
        // the test method that called pass; its name tags the log line.
        LogUtils.getLogger().info("WARPTHEORY_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        h.m_177412_();
    }

    @GameTest(template = "empty")
    public static void talismanPurifiesOnlyAtItsOriginalTickInterval(GameTestHelper h) {
        ServerPlayer p = player(h, "WTTalismanCycle");
        warp(p, 10_000);
        ItemStack stack = new ItemStack(Content.AMULET.get());
        SlotContext context = new SlotContext("necklace", p, 0, false, true);
        // 499 is one tick before the 500-tick boundary, so this first curioTick must leave both
        // warp and queue untouched; setting 500 next lands exactly on the interval.
        p.f_19797_ = 499;
        ((PureTalisman) stack.m_41720_()).curioTick(context, stack);
        h.m_246336_(WarpState.total(p) == 10_000 && WarpState.tag(p).m_128437_("queue", Tag.f_178201_).isEmpty(), "Before 500 ticks neither warp nor event queue changes");
        p.f_19797_ = 500;
        ((PureTalisman) stack.m_41720_()).curioTick(context, stack);
        // After the tick on the boundary the queue must hold exactly one entry, and WarpRules.find
        // resolves that entry back to its event so its cost can be compared.
        ListTag queue = WarpState.tag(p).m_128437_("queue", Tag.f_178201_);
        h.m_246336_(queue.size() == 1, "500-tick amulet event is actually queued");
        WarpRules.Event event = WarpRules.find(queue.m_128778_(0));
        // The exact drop, for example 10_000 minus a cost of 3 giving 9_997, shows only the
        // queued event's cost was paid.
        h.m_246336_(WarpState.total(p) == 10_000 - event.cost(), "Talisman pays the selected event's exact temporary warp cost");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void somethingConsumptionAddsAllThreeWarpKinds(GameTestHelper h) {
        ServerPlayer p = player(h, "WTSomethingUse");
        // With every kind at zero, each kind's value after one use equals exactly what that use
        // added, so each range check below tests a single roll.
        warp(p, 0);
        // A stack of two lets the count check tell "one consumed" (1 left) apart from the stack
        // being emptied.
        ItemStack stack = new ItemStack(Content.SOMETHING.get(), 2);
        Content.SOMETHING.get().m_5922_(stack, h.m_177100_(), p);
        PlayerKnowledge k = WarpState.knowledge(p);
        h.m_246336_(stack.m_41613_() == 1, "One portion consumed");
        h.m_246336_(k.warp(PlayerKnowledge.WarpKind.PERMANENT) >= 4 && k.warp(PlayerKnowledge.WarpKind.PERMANENT) <= 7
                && k.warp(PlayerKnowledge.WarpKind.STICKY) >= 5 && k.warp(PlayerKnowledge.WarpKind.STICKY) <= 9
                && k.warp(PlayerKnowledge.WarpKind.TEMPORARY) >= 5 && k.warp(PlayerKnowledge.WarpKind.TEMPORARY) <= 9,
                "All original random warp ranges applied to authoritative knowledge");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void tongueChangesOnlyTheMessageAndConsumesOneUse(GameTestHelper h) {
        ServerPlayer p = player(h, "WTTongueUse");
        // Starting tongue gives the player a use counter; the chat handler must then lower it by
        // exactly one.
        WarpEvents.start(p, "tongue");
        int before = WarpState.tag(p).m_128451_("tongue");
        ServerChatEvent event = new ServerChatEvent(p, "A careful researcher speaks.", Component.m_237113_("A careful researcher speaks."));
        WarpEvents.chat(event);
        // All three must hold: the counter drops by one, the sent text differs from the raw text,
        // and the username still matches the player's profile name.
        h.m_246336_(WarpState.tag(p).m_128451_("tongue") == before - 1
                && !event.getMessage().getString().equals(event.getRawText())
                && event.getUsername().equals(p.m_36316_().getName()), "Outgoing garbling changes body, preserves sender and consumes one use");
        // Only the starting range of 10 to 39 is checked here; these uses are later spent by Heard
        // packets handled in WarpNetwork.
        WarpEvents.start(p, "ears");
        h.m_246336_(WarpState.tag(p).m_128451_("ears") >= 10 && WarpState.tag(p).m_128451_("ears") <= 39,
                "Incoming chat effect keeps original allowance");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void timeAndWindConsumeTheirActiveCounters(GameTestHelper h) {
        ServerPlayer p = player(h, "WTTimeWind");
        ServerLevel level = h.m_177100_();
        ServerLevelData data = (ServerLevelData) level.m_6106_();
        // Both clock values are read before any change so the finally block can put them back.
        long day = level.m_46468_();
        long time = level.m_46467_();
        try {
            WarpState.add(p, "acceleration", 3);
            // With a counter of 3, three active ticks must raise the day clock by six, two per
            // tick (3 × 2 = 6), and remove the acceleration key.
            for (int i = 0; i < 3; i++) WarpEvents.runActive(p);
            h.m_246336_(level.m_46468_() == day + 6 && !WarpState.tag(p).m_128441_("acceleration"), "Three active ticks advance day time by six and terminate");
            // Rounds the time down to a multiple of 20, for example 1_234 to 1_220, so the run
            // starts on a whole world second.
            data.m_6253_(time - time % 20);
            WarpState.add(p, "wind", 1);
            // The loop stops as soon as the wind key is gone, with 20 passes as the upper bound;
            // the check then needs positive vertical movement.
            for (int i = 0; i < 20 && WarpState.tag(p).m_128441_("wind"); i++) WarpEvents.runActive(p);
        h.m_246336_(!WarpState.tag(p).m_128441_("wind") && p.m_20184_().f_82480_ > 0, "World-second wind applies upward movement and consumes a use");
        } finally {
            level.m_8615_(day);
            data.m_6253_(time);
        }
        pass(h);
    }

    @GameTest(template = "empty", batch = "warp_lifecycle_entities")
    public static void batFriendLivestockAndWitherActuallySpawn(GameTestHelper h) {
        ServerPlayer p = player(h, "WTSpawnCycle");
        ServerLevel level = h.m_177100_();
        BlockPos origin = p.m_20183_();
        // Entities already inside the box are recorded by UUID, so the checks and the cleanup only
        // see entities this test added.
        AABB box = new AABB(origin).m_82377_(30, 40, 30);
        HashSet<UUID> before = new HashSet<>();
        level.m_6249_(null, box, e -> true).forEach(e -> before.add(e.m_20148_()));
        try {
            // Lays a 21 by 21 floor (offsets -10 to 10) one block below the player so spawned
            // entities have ground; finally replaces the same area.
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-10, -1, -10), origin.m_7918_(10, -1, 10)))
                level.m_7731_(pos, Blocks.f_50069_.m_49966_(), Block.f_152394_);

            // Each id is queued once and run for at most 300 active ticks, stopping early when its
            // key disappears; a key that is still there fails the check for that id.
            for (String id : List.of("bats", "friend", "livestock", "wither")) {
                WarpState.add(p, id, 1);
                for (int i = 0; i < 300 && WarpState.tag(p).m_128441_(id); i++) WarpEvents.runActive(p);
                h.m_246336_(!WarpState.tag(p).m_128441_(id), "Actual entity spawn consumes " + id + " counter");
            }
            List<Entity> spawned = level.m_6249_(null, box, e -> !before.contains(e.m_20148_()));
            h.m_246336_(spawned.stream().anyMatch(e -> e.m_6095_() == EntityType.f_20549_)
                    && spawned.stream().anyMatch(e -> e.m_6095_() == Content.FRIEND.get())
                    && spawned.stream().anyMatch(e -> e.m_6095_() == EntityType.f_20496_),
                    "Bat, custom friend and real wither were added to world");
            // At least one new entity of the three livestock types must be more than 15 blocks
            // above the player.
            h.m_246336_(spawned.stream().anyMatch(e -> List.of(
                    EntityType.f_20557_,
                    EntityType.f_20510_,
                    EntityType.f_20520_).contains(e.m_6095_())
                    && e.m_20186_() > p.m_20186_() + 15), "Original livestock falls from above");
        } finally {
            // Removes only the new entities, then clears the floor.
            level.m_6249_(null, box, e -> !before.contains(e.m_20148_())).forEach(Entity::m_146870_);
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-10, -1, -10), origin.m_7918_(10, -1, 10)))
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
        }
        pass(h);
    }

    @GameTest(template = "empty", batch = "warp_lifecycle_blink")
    public static void blinkFindsSafeGroundAndBloodUsesRealCeilings(GameTestHelper h) {
        ServerPlayer p = player(h, "WTBlinkBlood");
        ServerLevel level = h.m_177100_();
        BlockPos origin = p.m_20183_();
        long time = level.m_46467_();
        ServerLevelData data = (ServerLevelData) level.m_6106_();
        try {
            // The 33 by 33 floor (offsets -16 to 16) gives blink room to find ground; the time is
            // then aligned to a whole world second as in the wind test.
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-16, -1, -16), origin.m_7918_(16, -1, 16)))
                level.m_7731_(pos, Blocks.f_50069_.m_49966_(), Block.f_152394_);
            data.m_6253_(time - time % 20);
            WarpState.add(p, "blink", 1);
            for (int i = 0; i < 100 && WarpState.tag(p).m_128441_("blink"); i++) WarpEvents.runActive(p);
        // The landing spot must have a block below that passes the solidity check and an empty
        // block at the player's own position.
        h.m_246336_(!WarpState.tag(p).m_128441_("blink") && level.m_8055_(p.m_20183_().m_7495_()).m_280555_() && level.m_46859_(p.m_20183_()),
                "Blink consumes one use and lands above solid floor in air");

            // Moves the player back to the centre of the origin block so the ceiling is placed
            // relative to a known spot.
            p.m_146884_(Vec3.m_82539_(origin));
            // A 15 by 15 ceiling four blocks up leaves air between the player and the solid blocks
            // overhead.
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-7, 4, -7), origin.m_7918_(7, 4, 7)))
                level.m_7731_(pos, Blocks.f_50069_.m_49966_(), Block.f_152394_);
            WarpState.add(p, "blood", 1);
            // Up to 1000 ticks are allowed; only the removal of the blood key is checked.
            for (int i = 0; i < 1000 && WarpState.tag(p).m_128441_("blood"); i++) WarpEvents.runActive(p);
            h.m_246336_(!WarpState.tag(p).m_128441_("blood"),
                    "Real solid ceiling over air generates the blood visual packet and consumes allowance");
        } finally {
            data.m_6253_(time);
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-16, -1, -16), origin.m_7918_(16, -1, 16)))
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-7, 4, -7), origin.m_7918_(7, 4, 7)))
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
        }
        pass(h);
    }

    @GameTest(template = "empty", batch = "warp_lifecycle_lightning", timeoutTicks = 60)
    public static void lightningRequiresOpenSky(GameTestHelper h) {
        ServerPlayer p = player(h, "WTLightningSky");
        ServerLevel level = h.m_177100_();
        BlockPos origin = p.m_20183_();
        AABB box = new AABB(origin).m_82400_(8);
        HashSet<UUID> before = new HashSet<>();
        level.m_6249_(null, box, e -> true).forEach(e -> before.add(e.m_20148_()));
        // Builds a 7 by 7 roof three blocks above the player, which must block the sky before the
        // first scheduled step.
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-3, 3, -3), origin.m_7918_(3, 3, 3)))
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), Block.f_152394_);

        // The check runs 10 ticks later so the sky test sees the roof, as the message notes.
        h.m_177306_(10, () -> {
            h.m_246336_(!level.m_45527_(origin), "Roof skylight update completed");
            WarpState.add(p, "lightning", 1);
            for (int i = 0; i < 1000; i++) WarpEvents.runActive(p); // roofed players deliberately stay queued
            // After 1000 ticks under the roof the count must still be exactly 1.
            h.m_246336_(WarpState.tag(p).m_128451_("lightning") == 1,
                    "Roof prevents lightning and preserves queued use");
            // The roof is removed inside this step so the step at tick 20 sees open sky.
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-3, 3, -3), origin.m_7918_(3, 3, 3)))
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
        });
        h.m_177306_(20, () -> {
            try {
                h.m_246336_(level.m_45527_(origin), "Removed roof skylight update completed");
                for (int i = 0; i < 1000 && WarpState.tag(p).m_128441_("lightning"); i++) WarpEvents.runActive(p);
                // Exactly one new entity of type EntityType.f_20465_ may appear; a second strike
                // would fail the size check.
                h.m_246336_(!WarpState.tag(p).m_128441_("lightning")
                        && level.m_6249_(null, box, e -> e.m_6095_() == EntityType.f_20465_
                        && !before.contains(e.m_20148_())).size() == 1,
                        "Open sky receives exactly one real bolt and consumes one use");
            } finally {
                level.m_6249_(null, box, e -> !before.contains(e.m_20148_())).forEach(Entity::m_146870_);
            }
            // pass is called from the last step because the test method returns before the
            // scheduled steps run.
            pass(h);
        });
    }

    @GameTest(template = "empty", batch = "warp_lifecycle_fall", timeoutTicks = 130)
    public static void fallReturnsPlayerAndContainerAfterEightyTicks(GameTestHelper h) {
        ServerPlayer p = player(h, "WTFallCycle");
        ServerLevel level = h.m_177100_();
        // The replacement listener discards every packet passed to its two overridden methods, so
        // events can send to this fake player without a live connection.
        p.f_8906_ = new ServerGamePacketListenerImpl(p.f_8924_,
                new Connection(PacketFlow.SERVERBOUND), p) {
            @Override public void m_9829_(Packet<?> packet) {}
            public void m_243119_(Packet<?> packet, PacketSendListener listener) {}
        };
        Vec3 start = p.m_20182_();
        // The chest under the player holds 17 items with a custom name, so the restore checks can
        // compare both count and name.
        BlockPos chestPos = p.m_20183_().m_7495_();
        level.m_46597_(chestPos, Blocks.f_50087_.m_49966_());
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(chestPos);
        ItemStack stack = new ItemStack(Items.f_42415_, 17);
        stack.m_41714_(Component.m_237113_("Fall recovery sample"));
        chest.m_6836_(0, stack);

        WarpEvents.start(p, "fall");
        h.m_246336_(level.m_7702_(chestPos) instanceof VanishingBlock.Snapshot,
                "Starting actual fall hides the container in a recoverable block entity");
        // A second start must return false while a return point is saved.
        h.m_246336_(!WarpEvents.start(p, "fall"),
                "Repeated fall cannot overwrite its only return point");
        // Moving the player 20 blocks down makes the return trip visible in the position checks.
        p.m_146884_(start.m_82520_(0, -20, 0));
        h.m_177306_(79, () -> {
            WarpEvents.runActive(p);
            // At tick 79 the return key must still exist and the player must still be 20 blocks
            // below the start.
            h.m_246336_(WarpState.tag(p).m_128441_("fallReturn") && p.m_20186_() == start.f_82480_ - 20,
                    "Fall does not terminate before original eighty-tick delay");
        });
        h.m_177306_(83, () -> {
            WarpEvents.runActive(p);
            // By tick 83 the player must be within 0.001 of the start with f_19789_ at zero.
            h.m_246336_(!WarpState.tag(p).m_128441_("fallReturn")
                    && p.m_20182_().m_82554_(start) < 0.001 && p.f_19789_ == 0,
                    "Player returns to exact saved location without fall damage");
            h.m_246336_(level.m_7702_(chestPos) instanceof ChestBlockEntity,
                    "Real world ticks restore vanished container");
            ItemStack restored = ((ChestBlockEntity) level.m_7702_(chestPos)).m_8020_(0);
            h.m_246336_(restored.m_41613_() == 17 && restored.m_41786_().getString().equals("Fall recovery sample"),
                    "Container contents and custom NBT survive full event");
            // No item entities may lie around the chest, so the contents were restored and not
            // also dropped.
            h.m_246336_(level.m_45976_(ItemEntity.class,
                    new AABB(chestPos).m_82400_(2)).isEmpty(),
                    "Full fall does not duplicate container drops");
            ((ChestBlockEntity) level.m_7702_(chestPos)).m_6211_();
            // The chest is emptied and its block replaced so later tests start without it.
            level.m_7731_(chestPos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
            pass(h);
        });
    }

    @GameTest(template = "empty", batch = "warp_configuration")
    public static void configurationGatesGlobalEventsPermanentRemovalAndRebound(GameTestHelper h) {
        ServerPlayer p = player(h, "WTConfigRules");
        // The three switches and every per-event flag, in insertion order, are saved so finally
        // can restore them all.
        boolean global = WarpConfig.GLOBAL.get(), permanent = WarpConfig.PERMANENT.get(), noRebound = WarpConfig.NO_REBOUND.get();
        LinkedHashMap<String, Boolean> enabled = new LinkedHashMap<>();
        WarpConfig.EVENT_ENABLED.forEach((id, value) -> enabled.put(id, value.get()));
        try {
            WarpConfig.GLOBAL.set(false);
            h.m_246336_(WarpConfig.enabled().stream().noneMatch(WarpRules.Event::global),
                    "Global-event switch excludes every global event from natural selection");
            WarpConfig.EVENT_ENABLED.values().forEach(value -> value.set(false));
            // With every event flag off, queueOne asked for 10_000 must return null.
            h.m_246336_(WarpState.queueOne(p, 10_000) == null, "Disabling every event safely leaves the queue empty");
            // Flags are restored at once so the remaining checks run with the normal event set.
            WarpConfig.EVENT_ENABLED.forEach((id, value) -> value.set(enabled.get(id)));

            WarpConfig.PERMANENT.set(false);
            warp(p, 5);
            KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), n -> 0, k -> {
                k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 7);
                return null;
            });
            // With permanent removal off, removing 100 takes all 5 temporary points and leaves the
            // 7 permanent ones.
            WarpState.remove(p, 100);
            h.m_246336_(WarpState.knowledge(p).warp(PlayerKnowledge.WarpKind.PERMANENT) == 7
                    && WarpState.knowledge(p).warp(PlayerKnowledge.WarpKind.TEMPORARY) == 0,
                    "Permanent removal switch retains permanent warp but removes temporary warp");

            warp(p, 100);
            WarpConfig.NO_REBOUND.set(true);
            // With rebound disabled, purging 100 temporary warp must leave the total at 0 and
            // queue nothing.
            WarpState.purge(p);
            h.m_246336_(WarpState.total(p) == 0 && WarpState.tag(p).m_128437_("queue", Tag.f_178201_).isEmpty()
                    , "Disabled rebound purifies without queued punishment");
        } finally {
            WarpConfig.GLOBAL.set(global);
            WarpConfig.PERMANENT.set(permanent);
            WarpConfig.NO_REBOUND.set(noRebound);
            WarpConfig.EVENT_ENABLED.forEach((id, value) -> value.set(enabled.get(id)));
        }
        pass(h);
    }
}
