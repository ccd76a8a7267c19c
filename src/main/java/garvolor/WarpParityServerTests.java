/*
 * Game tests that check WarpEvents helpers and event branches, each building its scenario directly
 * and then calling the WarpEvents method under test. Random-driven code gets a Decisions source
 * that replays a fixed script, so every roll a branch makes is both chosen and counted, and any
 * roll beyond the script fails the test. Tests that write to the shared level or its weather data
 * run their cleanup in finally blocks. Each test ends by calling pass, which logs a marker line
 * naming the test.
 */
package garvolor;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * The holder ties these tests to the warptheory namespace, and with prefixing off the template
 * name "empty" is used as written rather than being prefixed with the class name.
 */
@GameTestHolder("warptheory")
@PrefixGameTestTemplate(false)
public class WarpParityServerTests {
    /**
     * getStackTrace()[2] is the caller of pass, since index 0 is getStackTrace and index 1 is pass
     * itself, so the logged marker names the test method before the final helper call.
     */
    private static void pass(GameTestHelper helper) {
        LogUtils.getLogger().info("WARPTHEORY_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        helper.m_177412_();
    }

    // Random source that replays scripted decisions and fails on any unexpected roll.
    public static class Decisions extends LegacyRandomSource {
        /**
         * Each script has its own read cursor, and tests read numberIndex directly (the enclosing
         * class can reach these private fields) to count how many integer rolls a call made.
         */
        private int[] numbers; private boolean[] booleans; private int numberIndex, booleanIndex;
        /**
         * The seed passed up is fixed, but the two overridden rolls return scripted values without
         * drawing from the parent generator.
         */
        public Decisions(int[] numbers, boolean... booleans) { super(1L); this.numbers = numbers; this.booleans = booleans; }
        /**
         * Each call takes the next scripted number and requires it to lie in [0, bound); for
         * example, the script {0, 1, 2} read with bound 3 returns 0, 1 and 2, while a value of 3
         * or a fourth call throws IllegalStateException.
         */
        @Override public int m_188503_(int bound) {
            if (numberIndex >= numbers.length) throw new IllegalStateException("Unexpected integer decision");
            int value = numbers[numberIndex++];
            if (value < 0 || value >= bound) throw new IllegalStateException("Invalid scripted decision for bound " + bound);
            return value;
        }
        /**
         * Boolean rolls use their own script and cursor, so integer and boolean decisions can
         * interleave in any order without shifting each other.
         */
        @Override public boolean m_188499_() {
            if (booleanIndex >= booleans.length) throw new IllegalStateException("Unexpected boolean decision");
            return booleans[booleanIndex++];
        }
    }

    @GameTest(template = "empty")
    public static void decayIncludesNonBushPlantables(GameTestHelper helper) {
        // Each listed block's default state must map to a non-null state that passes the air
        // check, and the null test comes first because decayState returns null for blocks it has
        // no mapping for, as the last check shows.
        for (Block block : List.of(Blocks.f_50128_, Blocks.f_50130_, Blocks.f_50092_, Blocks.f_50746_)) {
            var state = WarpEvents.decayState(block.m_49966_());
            helper.m_246336_(state != null && state.m_60795_(), "Plant must decay to air: " + block);
        }
        helper.m_246336_(WarpEvents.decayState(Blocks.f_50050_.m_49966_()).m_60795_(), "Leaves still decay");
        helper.m_246336_(WarpEvents.decayState(Blocks.f_49999_.m_49966_()).m_60713_(Blocks.f_50493_), "Logs retain the explicit decay mapping");
        helper.m_246336_(WarpEvents.decayState(Blocks.f_50087_.m_49966_()) == null, "Unmapped blocks remain intact");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void livestockUsesOriginalThreeChoices(GameTestHelper helper) {
        // The anonymous subclass checks that each requested bound is exactly 3 before replaying 0,
        // 1 and 2, so a table with a fourth entry fails here instead of silently shifting results.
        Decisions random = new Decisions(new int[]{0, 1, 2}) {
            @Override public int m_188503_(int bound) {
                helper.m_246336_(bound == 3, "Original livestock roll has three outcomes, not four");
                return super.m_188503_(bound);
            }
        };
        // Rolls 0, 1 and 2 must map in that order to the three listed entity types, and because
        // the script holds exactly three numbers, an extra roll inside livestockType would throw.
        helper.m_246336_(WarpEvents.livestockType(random) == EntityType.f_20557_, "First animal is cow");
        helper.m_246336_(WarpEvents.livestockType(random) == EntityType.f_20510_, "Second animal is pig");
        helper.m_246336_(WarpEvents.livestockType(random) == EntityType.f_20520_, "Third animal is sheep");
        pass(helper);
    }

    @GameTest(template = "empty", batch = "warp_parity_world")
    public static void chestSearchUsesEightBlockSphere(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos center = helper.m_177449_(new BlockPos(2, 35, 2));
        // The axis chest is 8 blocks along x, exactly on a radius-8 sphere, while the corner at
        // (8, 0, 8) is sqrt(128), about 11.3 blocks, away: it is inside an 8-block cube but
        // outside the sphere, which tells a sphere test from a box test.
        BlockPos axis = center.m_7918_(8, 0, 0), corner = center.m_7918_(8, 0, 8);
        try {
            level.m_46597_(axis, Blocks.f_50087_.m_49966_());
            level.m_46597_(corner, Blocks.f_50087_.m_49966_());
            List<ChestBlockEntity> found = WarpEvents.nearbyChests(level, center);
            helper.m_246336_(found.stream().anyMatch(c -> c.m_58899_().equals(axis)), "Chest exactly eight blocks away is included");
            helper.m_246336_(found.stream().noneMatch(c -> c.m_58899_().equals(corner)), "Cube corner outside the radius is excluded");
        } finally {
            level.m_7471_(axis, false); level.m_7471_(corner, false);
        }
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void chestShuffleRetriesAnEmptyPairExactlyOnce(GameTestHelper helper) {
        // Only slot 1 of each two-slot container holds items.
        SimpleContainer first = new SimpleContainer(2), second = new SimpleContainer(2);
        first.m_6836_(1, new ItemStack(Items.f_42415_, 17)); second.m_6836_(1, new ItemStack(Items.f_42417_, 5));
        // The script {0, 0, 1, 1} first picks slot 0 on both sides, an empty pair, and then slot 1
        // on both, where the stacks swap.
        Decisions decisions = new Decisions(new int[]{0, 0, 1, 1});
        WarpEvents.shuffleChests(decisions, first, second);
        helper.m_246336_(first.m_8020_(1).m_150930_(Items.f_42417_) && first.m_8020_(1).m_41613_() == 5, "Retry exchanges the second chosen slots");
        helper.m_246336_(second.m_8020_(1).m_150930_(Items.f_42415_) && second.m_8020_(1).m_41613_() == 17, "Retry preserves the entire original stack");
        // A count of 4 means two rolls for the empty pick plus two for the single retry.
        helper.m_246336_(decisions.numberIndex == 4, "Failed first choice makes exactly one retry");
        // With slot 1 now full on both sides, {1, 1} swaps the stacks straight back, and a retry
        // after that good swap would ask for a third number and throw.
        WarpEvents.shuffleChests(new Decisions(new int[]{1, 1}), first, second);
        helper.m_246336_(first.m_8020_(1).m_150930_(Items.f_42415_), "Successful first exchange does not retry and undo itself");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void chestShuffleHonorsBothDestinationSlotRules(GameTestHelper helper) {
        // The first container refuses the second container's item in its only slot, so the swap
        // cannot complete in either direction.
        SimpleContainer first = new SimpleContainer(1) {
            @Override public boolean m_7013_(int slot, ItemStack stack) { return !stack.m_150930_(Items.f_42417_); }
        }, second = new SimpleContainer(1);
        first.m_6836_(0, new ItemStack(Items.f_42415_, 7)); second.m_6836_(0, new ItemStack(Items.f_42417_, 9));
        // Both argument orders are tried, so the rule holds whichever side is treated as the
        // destination; every roll is 0 because each container has one slot, and the four numbers
        // leave room for a retry.
        for (boolean reverse : new boolean[]{false, true}) {
            WarpEvents.shuffleChests(new Decisions(new int[]{0, 0, 0, 0}), reverse ? second : first, reverse ? first : second);
            helper.m_246336_(first.m_8020_(0).m_150930_(Items.f_42415_) && first.m_8020_(0).m_41613_() == 7, "Rejected destination leaves the first stack unchanged");
            helper.m_246336_(second.m_8020_(0).m_150930_(Items.f_42417_) && second.m_8020_(0).m_41613_() == 9, "Rejected destination leaves the other stack unchanged");
        }
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void swampCanReplacePlantsButRetainsExistingSaplings(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos ground = helper.m_177449_(new BlockPos(2, 2, 2));
        level.m_46597_(ground, Blocks.f_50493_.m_49966_());
        // Soil below and a small plant above set up the sapling branch, and the script gives one
        // integer roll (0) and two true booleans.
        level.m_46597_(ground.m_7494_(), Blocks.f_50111_.m_49966_());
        helper.m_246336_(WarpEvents.swampAt(level, ground, new Decisions(new int[]{0}, true, true)), "Soil growth consumes an event step");
        helper.m_246336_(level.m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50746_), "Existing small plant is replaced by a sapling");

        // With a sapling already above, the script holds no integers, so any reroll would throw,
        // and the block must come back unchanged.
        level.m_46597_(ground.m_7494_(), Blocks.f_50747_.m_49966_());
        WarpEvents.swampAt(level, ground, new Decisions(new int[0], true, true));
        helper.m_246336_(level.m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50747_), "Existing sapling is not replaced or rerolled");

        level.m_46597_(ground.m_7494_(), Blocks.f_50069_.m_49966_());
        // A solid block above still makes swampAt return true, so the branch counts as done even
        // though nothing is placed.
        helper.m_246336_(WarpEvents.swampAt(level, ground, new Decisions(new int[0], true, true)), "Original consumes a growth branch even if obstructed");
        helper.m_246336_(level.m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50069_), "Growth does not overwrite solid obstacles");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void swampPodzolBranchRequiresGrassAndEmptySpace(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos ground = helper.m_177449_(new BlockPos(2, 2, 2));
        // The space above is cleared once and reused, and the script true, false, false with no
        // integers drives each call down the grass-only branch.
        level.m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());

        level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        WarpEvents.swampAt(level, ground, new Decisions(new int[0], true, false, false));
        helper.m_246336_(level.m_8055_(ground).m_60713_(Blocks.f_50599_), "Original dirt metadata 2 becomes modern podzol");

        // The same script on plain soil must leave it unchanged, which shows the branch checks the
        // ground block's type.
        level.m_46597_(ground, Blocks.f_50493_.m_49966_());
        WarpEvents.swampAt(level, ground, new Decisions(new int[0], true, false, false));
        helper.m_246336_(level.m_8055_(ground).m_60713_(Blocks.f_50493_), "Ordinary dirt is not turned to podzol by the grass-only branch");

        level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        // A plant above the grass stops the conversion, so the branch needs both grass below and
        // an empty space above.
        level.m_46597_(ground.m_7494_(), Blocks.f_50111_.m_49966_());
        WarpEvents.swampAt(level, ground, new Decisions(new int[0], true, false, false));
        helper.m_246336_(level.m_8055_(ground).m_60713_(Blocks.f_50440_), "Plant above blocks the podzol branch");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void swampVinesUseSixRandomAttemptsWithoutFallback(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos origin = helper.m_177449_(new BlockPos(2, 2, 2));
        // The four horizontal neighbours are cleared, then the north side (roll 0) is blocked six deep,
        // since each attempt steps on from where the last one ended.
        for (Direction side : Direction.Plane.HORIZONTAL) level.m_46597_(origin.m_121945_(side), Blocks.f_50016_.m_49966_());
        level.m_46597_(origin, Blocks.f_49999_.m_49966_());
        for (int i = 1; i <= 6; i++) level.m_46597_(origin.m_122013_(i), Blocks.f_50069_.m_49966_());
        Decisions random = new Decisions(new int[]{0, 0, 0, 0, 0, 0});
        // A false result together with a count of 6 shows the vine branch tries exactly six times
        // and then gives up instead of moving on to the free sides.
        helper.m_246336_(!WarpEvents.swampAt(level, origin, random), "Six failed random directions leave the event pending");
        helper.m_246336_(random.numberIndex == 6, "Exactly six directions are rolled");
        helper.m_246336_(level.m_46859_(origin.m_122029_()), "Unselected valid side stays empty");
        // A fresh script with roll 3 picks the side left empty, and the vine grows on the first
        // attempt, so one number is enough.
        WarpEvents.swampAt(level, origin, new Decisions(new int[]{3}));
        helper.m_246336_(level.m_8055_(origin.m_122029_()).m_60713_(Blocks.f_50191_), "A selected valid direction grows a vine");
        helper.m_246336_(level.m_8055_(origin.m_122029_()).m_61143_(VineBlock.f_57837_), "Vine attachment follows the original opposite-side metadata");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void swampVinesRetainOriginalMutableCoordinate(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos origin = helper.m_177449_(new BlockPos(2, 2, 3));
        // The origin's neighbours on both sides of roll 0's axis are made solid, and the spot two
        // steps out along roll 0's side is cleared.
        level.m_46597_(origin.m_7494_(), Blocks.f_50016_.m_49966_());
        level.m_46597_(origin, Blocks.f_49999_.m_49966_());
        level.m_46597_(origin.m_122019_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(origin.m_122012_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(origin.m_122013_(2), Blocks.f_50016_.m_49966_());
        // With rolls 0, 0, the first attempt hits the solid neighbour and the second steps on from
        // that spot instead of from the origin, so the vine grows two blocks out.
        helper.m_246336_(WarpEvents.swampAt(level, origin, new Decisions(new int[]{0, 0})),
                "Second north attempt grows after the occupied first destination");
        helper.m_246336_(level.m_8055_(origin.m_122012_()).m_60713_(Blocks.f_50069_),
                "Occupied first destination is not replaced");
        var vine = level.m_8055_(origin.m_122013_(2));
        helper.m_246336_(vine.m_60713_(Blocks.f_50191_) && vine.m_61143_(VineBlock.f_57836_),
                "Second attempt is relative to the mutated first destination");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void swampWaterUsesOnlyExplicitDecayMappings(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos target = helper.m_177449_(new BlockPos(2, 2, 2));
        // All five sides of the target other than up are solid, so the target is enclosed except
        // from above.
        level.m_46597_(target.m_7494_(), Blocks.f_50016_.m_49966_());
        for (Direction side : Direction.values()) {
            if (side != Direction.UP) level.m_46597_(target.m_121945_(side), Blocks.f_50069_.m_49966_());
        }
        for (Block block : List.of(Blocks.f_50128_, Blocks.f_50130_, Blocks.f_50111_, Blocks.f_50050_)) {
            var state = block.m_49966_();
            // Updating only clients means placing blocks here triggers no neighbour updates
            // that could remove an unsupported plant before the check.
            level.m_7731_(target, state, Block.f_152394_);
            // decayState and decayMappingState differ: plants and leaves still clear to air under
            // the first but are absent from the explicit mapping, and only mapped terrain
            // qualifies for water.
            helper.m_246336_(WarpEvents.decayState(state).m_60795_(), "Plant/leaf is still eligible for ordinary decay");
            helper.m_246336_(WarpEvents.decayMappingState(state) == null, "Plant/leaf is not an explicit terrain mapping");
            helper.m_246336_(!WarpEvents.canTurnToSwampWater(level, target), "Plant/leaf does not become a water-pool target");
        }
        // Each listed terrain block, and plain air afterwards, must qualify when enclosed the same
        // way.
        for (Block block : List.of(Blocks.f_50069_, Blocks.f_50493_, Blocks.f_49992_, Blocks.f_49999_)) {
            level.m_7731_(target, block.m_49966_(), Block.f_152394_);
            helper.m_246336_(WarpEvents.canTurnToSwampWater(level, target), "Explicit mapped terrain remains eligible: " + block);
        }
        level.m_7731_(target, Blocks.f_50016_.m_49966_(), Block.f_152394_);
        helper.m_246336_(WarpEvents.canTurnToSwampWater(level, target), "Contained air also remains eligible");
        pass(helper);
    }

    @GameTest(template = "empty", batch = "warp_parity_world")
    public static void swampGrowsStageZeroSaplingDirectly(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos sapling = helper.m_177449_(new BlockPos(2, 50, 2));
        // The cleared box spans 5 blocks to either side, 1 below and 16 above the sapling, 11 × 18
        // × 11 = 2178 positions, giving the tree room, and the support block below is set after
        // the clear.
        BlockPos min = sapling.m_7918_(-5, -1, -5), max = sapling.m_7918_(5, 16, 5);
        try {
            for (BlockPos pos : BlockPos.m_121940_(min, max)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
            level.m_46597_(sapling.m_7495_(), Blocks.f_50493_.m_49966_());
            level.m_46597_(sapling, Blocks.f_50746_.m_49966_().m_61124_(SaplingBlock.f_55973_, 0));
            // A seeded real source is used because tree growth draws too many rolls to script.
            helper.m_246336_(WarpEvents.swampAt(level, sapling, RandomSource.m_216335_(1L)), "Sapling growth branch consumes a step");
            // The tag check on the sapling's position passes only if the branch replaced the
            // stage-0 sapling with part of a tree right away.
            helper.m_246336_(level.m_8055_(sapling).m_204336_(BlockTags.f_13106_), "Tree grows immediately instead of only advancing the sapling stage");
        } finally {
            // The same box is cleared again on every exit, because this batch shares its world
            // with the chest test.
            for (BlockPos pos : BlockPos.m_121940_(min, max)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152394_);
        }
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void rainPreservesExistingWeatherCountdowns(GameTestHelper helper) {
        ServerLevelData weather = (ServerLevelData)helper.m_177100_().m_6106_();
        // The two flags and three countdowns are saved first so the finally block can restore them
        // for later tests.
        boolean raining = weather.m_6533_(), thundering = weather.m_6534_();
        int rainTime = weather.m_6531_(), thunderTime = weather.m_6558_(), clearTime = weather.m_6537_();
        try {
            // Both flags are cleared and the countdowns set to 241, 517 and 37, distinct values
            // that make any reset visible.
            weather.m_5565_(false); weather.m_5557_(false); weather.m_6399_(241); weather.m_6398_(517); weather.m_6393_(37);
            helper.m_246336_(WarpEvents.startRain(helper.m_177100_()), "Rain starts when not already thundering");
            helper.m_246336_(weather.m_6533_() && weather.m_6534_(), "Both original weather flags are set");
            helper.m_246336_(weather.m_6531_() == 241 && weather.m_6558_() == 517 && weather.m_6537_() == 37, "Existing weather countdowns are retained");
            // The second call finds both flags already set and must return false.
            helper.m_246336_(!WarpEvents.startRain(helper.m_177100_()), "Already-thundering event is rejected without resetting its duration");
        } finally {
            weather.m_5565_(raining); weather.m_5557_(thundering); weather.m_6399_(rainTime); weather.m_6398_(thunderTime); weather.m_6393_(clearTime);
        }
        pass(helper);
    }
}
