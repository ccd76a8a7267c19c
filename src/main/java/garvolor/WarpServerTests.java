/*
 * Server game tests for the warp mechanics, most run in the "empty" template. Some tests get a
 * fake player with a fixed profile, write warp values or the player's persistent WarpTheory tag,
 * call the item, event or state code directly and then check the result. Others place blocks or an
 * entity in the test level and check block, recipe or research lookups. Each test ends through
 * pass, which logs its method name; delayed checks are scheduled on the helper for a later tick.
 */
package garvolor;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchCatalogs;

@GameTestHolder("warptheory")
@PrefixGameTestTemplate(false)
public class WarpServerTests {
    /**
     * The player's warp is set to exactly the amount under test, with permanent and sticky at
     * zero. Of two papers, one should be used at 10 and none at 11.
     */
    @GameTest(template = "empty")
    public static void litmusPaperPreservesOriginalConsumptionThreshold(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.fromString("7fbdf45c-1e22-4b8a-8921-2a574f907916"), "WarpPaperTester"));
        p.m_150110_().f_35937_ = false;
        KnowledgeSavedData store = KnowledgeSavedData.get(p.f_8924_);
        // The two amounts straddle the threshold: 10 expects a count of 1 and 11 a count of 2.
        for (int amount : new int[]{10, 11}) {
            // The zero-returning function is the random source that update takes, and the lambda
            // returns null because its result is not needed.
            store.update(p.m_20148_(), n -> 0, k -> {
                k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 0);
                k.setWarp(PlayerKnowledge.WarpKind.STICKY, 0);
                k.setWarp(PlayerKnowledge.WarpKind.TEMPORARY, amount);
                return null;
            });
            // A fresh stack of two each round, so the count after one use reflects only that use.
            ItemStack paper = new ItemStack(Content.PAPER.get(), 2);
            p.m_21008_(InteractionHand.MAIN_HAND, paper);
            Content.PAPER.get().m_7203_(h.m_177100_(), p, InteractionHand.MAIN_HAND);
            h.m_246336_(paper.m_41613_() == (amount <= 10 ? 1 : 2),
                    "Original paper consumes only at ten or less total warp");
        }
        // The shared fake player keeps its inventory between calls, so the leftover paper is
        // cleared.
        p.m_150109_().m_6211_();
        pass(h);
    }

    /**
     * The 80-tick timeout covers the 40 scheduled event ticks and the check at tick 42.
     */
    @GameTest(template = "empty", timeoutTicks = 80)
    public static void fakeSoundsQueueAtOriginalSeverityAndCadence(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.fromString("a2f4a32f-63bc-4524-9c84-e9d4a112846c"), "WarpSoundTester"));
        p.m_146884_(h.m_177227_(new Vec3(2, 3, 2)));
        // Clearing the tag drops counts left by earlier runs, so two starts give a count of
        // exactly 2.
        WarpState.tag(p).m_128431_().clear();
        h.m_246336_(WarpRules.find("fakeexplosion").severity() == 10
                        && WarpRules.find("fakecreeper").severity() == 10,
                "Distance parameters are not event severity");
        for (String id : new String[]{"fakeexplosion", "fakecreeper"}) {
            WarpEvents.start(p, id);
            WarpEvents.start(p, id);
            h.m_246336_(WarpState.tag(p).m_128451_(id) == 2,
                    "Events accumulate instead of playing immediately");
        }
        // At yaw 0 the fake creeper sound must land 2 blocks along negative z from the player.
        p.m_5616_(0);
        Vec3 behind = WarpEvents.fakeSoundPosition(p, "fakecreeper");
        h.m_246336_(behind.m_82554_(p.m_20182_().m_82520_(0, 0, -2)) < 0.001,
                "Original zero-yaw creeper position retained");
        // Each of 64 samples must fall in [floor - 8, floor + 8) on every axis; a player at x 2.5
        // gives x in [-6, 10).
        for (int i = 0; i < 64; i++) {
            Vec3 pos = WarpEvents.fakeSoundPosition(p, "fakeexplosion");
            h.m_246336_(pos.f_82479_ >= (int) p.m_20185_() - 8 && pos.f_82479_ < (int) p.m_20185_() + 8
                            && pos.f_82480_ >= (int) p.m_20186_() - 8 && pos.f_82480_ < (int) p.m_20186_() + 8
                            && pos.f_82481_ >= (int) p.m_20189_() - 8 && pos.f_82481_ < (int) p.m_20189_() + 8,
                    "Explosion plays inside original uniform sixteen-block cube");
        }
        // runActive is scheduled on ticks 1 to 40, and by tick 42 both queued counts must be gone.
        for (int tick = 1; tick <= 40; tick++) h.m_177306_(tick, () -> WarpEvents.runActive(p));
        h.m_177306_(42, () -> {
            h.m_246336_(!WarpState.tag(p).m_128441_("fakeexplosion")
                            && !WarpState.tag(p).m_128441_("fakecreeper"),
                    "Exactly two world-second boundaries consume two queued sounds");
            pass(h);
        });
    }

    /**
     * Index 2 of the stack trace is the caller of pass, since 0 is getStackTrace and 1 is pass
     * itself, so the log line names the test method.
     */
    private static void pass(GameTestHelper h) {
        LogUtils.getLogger().info("WARPTHEORY_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        h.m_177412_();
    }

    /**
     * Each of the four potion events must report a start; jump must carry amplifier 20 and poison
     * 400 ticks with no curative items.
     */
    @GameTest(template = "empty")
    public static void potionEventsAndNonEdibleTalisman(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.fromString("dfbe7b5e-25dd-4b64-b01f-23d9f52c6a14"), "WarpPotionTester"));
        for (String id : new String[]{"poison", "nausea", "jump", "blind"}) {
            h.m_246336_(WarpEvents.start(p, id), "Potion event starts: " + id);
        }
        h.m_246336_(p.m_21124_(MobEffects.f_19603_).m_19564_() == 20,
                "Original exceptional jump amplifier");
        MobEffectInstance poison = p.m_21124_(MobEffects.f_19614_);
        h.m_246336_(poison.m_19557_() == 400 && poison.getCurativeItems().isEmpty(),
                "Warp potion is not milk-curable");
        // A second poison start must extend the existing effect to 800 ticks rather than reset it
        // to 400.
        WarpEvents.start(p, "poison");
        h.m_246336_(p.m_21124_(MobEffects.f_19614_).m_19557_() == 800,
                "Repeated effect adds duration");
        // Using the amulet must return PASS, so the talisman is not consumed like food.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Content.AMULET.get()));
        h.m_246336_(Content.AMULET.get().m_7203_(h.m_177100_(), p, InteractionHand.MAIN_HAND)
                        .m_19089_() == InteractionResult.PASS,
                "Talisman cannot be eaten");
        pass(h);
    }

    /**
     * Builds an air pocket two blocks high with stone on every side but up. It checks that a
     * neighbour of water still contains the pool and that an air neighbour does not.
     */
    @GameTest(template = "empty")
    public static void swampContainmentAndNames(GameTestHelper h) {
        ServerLevel l = h.m_177100_();
        BlockPos pos = h.m_177449_(new BlockPos(3, 2, 3));
        l.m_46597_(pos, Blocks.f_50016_.m_49966_());
        l.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        for (Direction direction : Direction.values()) {
            if (direction != Direction.UP) {
                l.m_46597_(pos.m_121945_(direction), Blocks.f_50069_.m_49966_());
            }
        }
        h.m_246336_(WarpEvents.canTurnToSwampWater(l, pos), "Contained air can become swamp water");
        l.m_46597_(pos.m_122012_(), Blocks.f_49990_.m_49966_());
        h.m_246336_(WarpEvents.canTurnToSwampWater(l, pos), "Existing water contains swamp pools");
        l.m_46597_(pos.m_122012_(), Blocks.f_50016_.m_49966_());
        h.m_246336_(!WarpEvents.canTurnToSwampWater(l, pos), "Open sides cannot flood");
        // Only "Karo" or "Bris" may come out of these syllable groups at length 2, and fifty draws
        // from the level random check that.
        List<List<FriendNames.Syllable>> groups = FriendNames.parse(List.of(
                "-ka +c", "-br +v", "ve", "al", "+ro", "+is"));
        for (int i = 0; i < 50; i++) {
            String name = FriendNames.compose(groups, 2, l.f_46441_);
            h.m_246336_(name.equals("Karo") || name.equals("Bris"),
                    "Name follows next-syllable constraints: " + name);
        }
        pass(h);
    }

    /**
     * The player starts at 10 permanent, 3 sticky and 2 temporary, and 8 is removed. Temporary and
     * sticky pay 5 and the other 3 must cost one permanent point, leaving 9/0/0.
     */
    @GameTest(template = "empty")
    public static void warpRemovalAndPurgeQueue(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.fromString("e5a2c2e3-8989-426a-8a1e-d6f8b53f60e1"), "WarpTester"));
        KnowledgeSavedData d = KnowledgeSavedData.get(p.f_8924_);
        // The player's random is passed as the generator that update may need.
        d.update(p.m_20148_(), p.m_217043_()::m_188503_, k -> {
            k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 10);
            k.setWarp(PlayerKnowledge.WarpKind.STICKY, 3);
            k.setWarp(PlayerKnowledge.WarpKind.TEMPORARY, 2);
            return null;
        });
        WarpState.remove(p, 8);
        PlayerKnowledge k = WarpState.knowledge(p);
        h.m_246336_(k.warp(PlayerKnowledge.WarpKind.PERMANENT) == 9
                        && k.warp(PlayerKnowledge.WarpKind.STICKY) == 0
                        && k.warp(PlayerKnowledge.WarpKind.TEMPORARY) == 0,
                "Removal pays temporary and normal first, then original integer permanent cost");
        // Purge queues events only while NO_REBOUND is off, so the non-empty queue check depends on
        // that setting.
        WarpState.purge(p);
        // After purge the knowledge total must be 0 while the string queue holds rebound events.
        h.m_246336_(WarpState.knowledge(p).totalWarp() == 0, "Tear removes all warp");
        h.m_246336_(!WarpState.tag(p).m_128437_("queue", Tag.f_178201_).isEmpty(),
                "Tear queues legacy rebound effects");
        pass(h);
    }

    /**
     * A chest holding 17 items in slot 0 is hidden until 10 ticks past the current game time. It
     * must come back by tick 15 with its items.
     */
    @GameTest(template = "empty", timeoutTicks = 160)
    public static void vanishedChestRestoresInventoryWithoutDrops(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(1, 2, 1));
        ServerLevel l = h.m_177100_();
        l.m_46597_(pos, Blocks.f_50087_.m_49966_());
        ChestBlockEntity chest = (ChestBlockEntity) l.m_7702_(pos);
        chest.m_6836_(0, new ItemStack(Items.f_42415_, 17));
        h.m_246336_(VanishingBlock.hide(l, pos, l.m_46467_() + 10), "Chest was hidden");
        h.m_246336_(l.m_7702_(pos) instanceof VanishingBlock.Snapshot, "Restorable block entity exists");
        // Saving the snapshot and loading it back into itself makes the restore run after a save
        // round trip.
        CompoundTag saved = l.m_7702_(pos).m_187480_();
        ((VanishingBlock.Snapshot) l.m_7702_(pos)).m_142466_(saved);
        h.m_177306_(15, () -> {
            h.m_246336_(l.m_7702_(pos) instanceof ChestBlockEntity, "Restored chest entity");
            h.m_246336_(((ChestBlockEntity) l.m_7702_(pos)).m_8020_(0).m_41613_() == 17,
                    "All items restored");
            // No item entities may appear within 2 blocks of the chest, so the restore does not
            // also drop its contents.
            h.m_246336_(l.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2)).isEmpty(),
                    "Replacement creates no duplicate drops");
            pass(h);
        });
    }

    /**
     * The recipe id gets "_easy" only when the EASY config is on. The active variant must exist
     * and the other must not, and the four research keys must be in the catalogue.
     */
    @GameTest(template = "empty")
    public static void researchAndRecipesAvailable(GameTestHelper h) {
        boolean easy = WarpConfig.EASY.get();
        for (String id : new String[]{"pure_tear", "pure_talisman", "litmus_paper", "something_chicken",
                "something_beef", "something_porkchop", "something_cod"}) {
            h.m_246336_(h.m_177100_().m_7465_()
                            .m_44043_(new ResourceLocation("warptheory", id + (easy ? "_easy" : "")))
                            .isPresent(),
                    "Missing active acquisition recipe " + id);
            h.m_246336_(h.m_177100_().m_7465_()
                            .m_44043_(new ResourceLocation("warptheory", id + (easy ? "" : "_easy")))
                            .isEmpty(),
                    "Inactive recipe branch must not remain craftable: " + id);
        }
        for (String key : new String[]{"WARPCLEANSER", "WARPAMULET", "WARPPAPER", "WARPSOMETHING"}) {
            h.m_246336_(ResearchCatalogs.catalog().find("warptheory:" + key).isPresent(),
                    "Missing research " + key);
        }
        pass(h);
    }

    /**
     * Even after an ignite attempt the friend must not be ignited and its swell direction must
     * stay -1. Its max health must be the 100 set when attributes are created.
     */
    @GameTest(template = "empty")
    public static void passiveFriendCannotIgnite(GameTestHelper h) {
        PassiveCreeper creeper = Content.FRIEND.get().m_20615_(h.m_177100_());
        creeper.m_32312_();
        h.m_246336_(!creeper.m_32311_() && creeper.m_32310_() == -1,
                "Friend remains harmless even after attempted ignition");
        h.m_246336_(creeper.m_21233_() == 100, "Legacy friend health is 100");
        pass(h);
    }

    /**
     * Decay must step stone, cobblestone, gravel, sand and then air, and return null for a block
     * with no mapping.
     */
    @GameTest(template = "empty")
    public static void decayPreservesLegacyChain(GameTestHelper h) {
        h.m_246336_(WarpEvents.decayState(Blocks.f_50069_.m_49966_()).m_60713_(Blocks.f_50652_), "stone to cobble");
        h.m_246336_(WarpEvents.decayState(Blocks.f_50652_.m_49966_()).m_60713_(Blocks.f_49994_), "cobble to gravel");
        h.m_246336_(WarpEvents.decayState(Blocks.f_49994_.m_49966_()).m_60713_(Blocks.f_49992_), "gravel to sand");
        h.m_246336_(WarpEvents.decayState(Blocks.f_49992_.m_49966_()).m_60795_(), "sand to air");
        h.m_246336_(WarpEvents.decayState(Blocks.f_50752_.m_49966_()) == null, "unmapped blocks unchanged");
        pass(h);
    }
}
