/*
 * Runs the warp events on the server. start turns an event id into a timed potion effect, a rain
 * start, a fall setup, or a counter added under that id in the player's WarpState tag. The player
 * tick calls runActive every tick, which does one step of each counter present and lowers it;
 * every 200 ticks it also dequeues one queued id and starts it. The chat, login and respawn
 * handlers keep the client in step through WarpNetwork. The decay, swamp and chest helpers are
 * public and take their level and random source as arguments.
 */
package garvolor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The 22 warp events of WarpRules.EVENTS. start begins one; the lasting ones keep a counter in
 * WarpState.tag under their id and are worked off by runActive, which the player tick runs.
 */
public class WarpEvents {
    /** Explicit terrain decay: stone, cobble, gravel, sand, air; grass and dirt wear down too. Logs become dirt. */
    private static final Map<Block, Block> DECAY = Map.of(Blocks.f_50069_, Blocks.f_50652_, Blocks.f_50652_, Blocks.f_49994_,
            Blocks.f_49994_, Blocks.f_49992_, Blocks.f_49992_, Blocks.f_50016_, Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_49992_);
    /** Plants and leaves are not terrain: they simply die, to air. */
    private static final Set<Block> PLANTS = Set.of(Blocks.f_50128_, Blocks.f_50130_, Blocks.f_50092_, Blocks.f_50111_, Blocks.f_50034_,
            Blocks.f_50191_, Blocks.f_50746_, Blocks.f_50747_, Blocks.f_50050_, Blocks.f_50051_);
    /**
     * The swamp plants one of these two on dirt or grass, with equal chance. Both are also in
     * PLANTS, so swampAt's SaplingBlock check is what keeps a sapling from being replaced by
     * another one.
     */
    private static final List<Block> SAPLINGS = List.of(Blocks.f_50746_, Blocks.f_50747_);
    /** Vine directions by roll: 0 north, 1 south, 2 west, 3 east. */
    private static final Direction[] SIDES = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Only the END phase and only a server player pass, so each event step runs once a tick
        // and never on a client copy.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer p) {
            runActive(p);
            // One queued event starts every 200 ticks (ten seconds), so a purge's rebound plays out over time.
            if (p.f_19797_ % 200 == 0) {
                String id = WarpState.dequeue(p);
                // start's result is ignored, so an id that cannot start now, such as a second
                // fall, is dropped rather than queued again.
                if (id != null) start(p, id);
            }
        }
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // The easy-recipe choice travels as the number 1 or 0, sent at every login so the client
        // always matches the current config.
        if (event.getEntity() instanceof ServerPlayer p) WarpNetwork.send(p, "easy_recipes", p.m_20183_(), WarpConfig.EASY.get() ? 1 : 0);
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        // Only the client is told to clear; the counters in WarpState.tag are left as they are and
        // keep running after the respawn.
        if (event.getEntity() instanceof ServerPlayer p) WarpNetwork.send(p, "clear", p.m_20183_(), 0);
    }

    /** Outgoing chat of a player with tongue uses left is garbled, one use a message. */
    @SubscribeEvent
    public static void chat(ServerChatEvent event) {
        ServerPlayer p = event.getPlayer();
        // Each garbled message costs one use. The counters are tested with a contains check, so
        // decrement must take the key away once it reaches zero; timer depends on the same rule.
        if (WarpState.tag(p).m_128451_("tongue") > 0) {
            event.setMessage(Component.m_237113_(garble(event.getRawText(), p.m_217043_())));
            WarpState.decrement(p, "tongue", 1);
        }
    }

    /** Every letter becomes another letter of the same case; everything else stays, so any text with a letter changes. */
    public static String garble(String text, RandomSource random) {
        StringBuilder b = new StringBuilder(text);
        for (int i = 0; i < b.length(); i++) {
            char c = b.charAt(i);
            // base is 'a' or 'A' for ASCII letters and 0 otherwise, so digits, spaces, punctuation
            // and non-ASCII letters are kept.
            char base = c >= 'a' && c <= 'z' ? 'a' : c >= 'A' && c <= 'Z' ? 'A' : 0;
            // The shift is 1 to 25 places, never 0 or 26, so a letter always changes. For 'y' with
            // a roll of 3, (24 + 1 + 3) % 26 = 2 gives 'c'.
            if (base != 0) b.setCharAt(i, (char) (base + (c - base + 1 + random.m_188503_(25)) % 26));
        }
        return b.toString();
    }

    /** Starts one event; false for an unknown id, or when the event cannot start now. */
    public static boolean start(ServerPlayer p, String id) {
        RandomSource r = p.m_217043_();
        ServerLevel level = p.m_9236_();
        switch (id) {
            case "poison": return potion(p, MobEffects.f_19614_, 400, 0);
            case "nausea": return potion(p, MobEffects.f_19604_, 500, 0);
            case "jump": return potion(p, MobEffects.f_19603_, 400, 20);
            case "blind": return potion(p, MobEffects.f_19610_, 200, 0);
            case "rain": return startRain(level);
            case "ears":
                // Adds 10 to 39 uses and sets the timer to 2400 ticks. The client gets the new
                // total, so a second start adds uses but restarts the clock rather than extending
                // it.
                WarpState.add(p, "ears", 10 + r.m_188503_(30));
                WarpState.tag(p).m_128405_("earsTime", 2400);
                WarpNetwork.send(p, "ears", p.m_20183_(), WarpState.tag(p).m_128451_("ears"));
                return true;
            case "blood":
                // 5 to 14 drips over 1200 ticks. No message goes out here, because runActive sends
                // each drip when it finds a ceiling.
                WarpState.add(p, "blood", 5 + r.m_188503_(10));
                WarpState.tag(p).m_128405_("bloodTime", 1200);
                return true;
            case "fall": {
                CompoundTag t = WarpState.tag(p);
                // The return point is kept once; a second fall would overwrite it.
                if (t.m_128441_("fallReturn")) return false;
                // The player is sent back 80 ticks later, the same time the hidden blocks return.
                long until = level.m_46467_() + 80;
                CompoundTag back = new CompoundTag();
                back.m_128347_("x", p.m_20185_());
                back.m_128347_("y", p.m_20186_());
                back.m_128347_("z", p.m_20189_());
                back.m_128356_("until", until);
                t.m_128365_("fallReturn", back);
                BlockPos feet = p.m_20183_();
                // Hides the 3 by 3 column from one to eight blocks under the feet, 72 positions,
                // so the player drops up to eight blocks before being put back.
                for (BlockPos pos : BlockPos.m_121940_(feet.m_7918_(-1, -8, -1), feet.m_7918_(1, -1, 1))) VanishingBlock.hide(level, pos, until);
                return true;
            }
            case "bats": WarpState.add(p, id, 5 + r.m_188503_(6)); return true;
            // These six act once: a count of 1 is one sound, one spawn or one bolt.
            case "fakeexplosion": case "fakecreeper": case "friend": case "livestock": case "wither": case "lightning":
                WarpState.add(p, id, 1);
                return true;
            case "blink": WarpState.add(p, id, 3 + r.m_188503_(3)); return true;
            case "wind": WarpState.add(p, id, 5 + r.m_188503_(5)); return true;
            // Acceleration counts ticks, not seconds: 200 to 399 runs, each adding two day-time
            // ticks.
            case "acceleration": WarpState.add(p, id, 200 + r.m_188503_(200)); return true;
            // 50 to 99 steps for each; decay always spends a step, while swamp spends one only
            // when swampAt reports it used.
            case "decay": case "swamp": WarpState.add(p, id, 50 + r.m_188503_(50)); return true;
            case "chests": WarpState.add(p, id, 10 + r.m_188503_(10)); return true;
            case "tongue": WarpState.add(p, id, 10 + r.m_188503_(30)); return true;
            default: return false;
        }
    }

    /** Adds the duration to what is left of the same effect; warp effects cannot be cured with milk. */
    private static boolean potion(ServerPlayer p, MobEffect effect, int duration, int amplifier) {
        MobEffectInstance old = p.m_21124_(effect);
        // The remaining time of the same effect is added on. For example, 150 ticks of poison left
        // plus a new 400 gives 550, at the new amplifier.
        MobEffectInstance e = new MobEffectInstance(effect, duration + (old == null ? 0 : old.m_19557_()), amplifier);
        e.setCurativeItems(new ArrayList<>());
        p.m_7292_(e);
        return true;
    }

    /** One step of every lasting event. Sounds, blinks and wind act only on whole world seconds. */
    public static void runActive(ServerPlayer p) {
        CompoundTag t = WarpState.tag(p);
        ServerLevel level = p.m_9236_();
        RandomSource r = p.m_217043_();
        // Tied to world time rather than to the player, so every player's sounds, wind and blinks
        // fire on the same tick, once each 20 ticks.
        boolean second = level.m_46467_() % 20 == 0;
        if (t.m_128441_("fallReturn")) {
            CompoundTag back = t.m_128469_("fallReturn");
            p.f_19789_ = 0;
            // When world time reaches "until", the player goes back to the saved spot with no
            // motion. The key is then removed, which lets a new fall start.
            if (level.m_46467_() >= back.m_128454_("until")) {
                p.m_6021_(back.m_128459_("x"), back.m_128459_("y"), back.m_128459_("z"));
                p.m_20334_(0, 0, 0);
                t.m_128473_("fallReturn");
            }
        }
        if (t.m_128441_("acceleration")) {
            // Moves day time two ticks further on every tick while the counter lasts; game time is
            // untouched, which is the gap the tick test measures.
            level.m_8615_(level.m_46468_() + 2);
            WarpState.decrement(p, "acceleration", 1);
        }
        // Each fake sound has its own counter, so both can play on the same second.
        for (String id : new String[]{"fakeexplosion", "fakecreeper"}) {
            if (second && t.m_128441_(id)) {
                Vec3 at = fakeSoundPosition(p, id);
                level.m_6263_(null, at.f_82479_, at.f_82480_, at.f_82481_, id.equals("fakecreeper") ? SoundEvents.f_11837_ : SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 1.0F);
                WarpState.decrement(p, id, 1);
            }
        }
        if (second && t.m_128441_("wind")) {
            p.m_20334_(r.m_188500_() - 0.5, 0.5 + r.m_188500_() * 0.5, r.m_188500_() - 0.5);
            // A player's motion is its client's: hurtMarked sends the push to it.
            p.f_19864_ = true;
            WarpState.decrement(p, "wind", 1);
        }
        if (second && t.m_128441_("blink")) {
            // The target is a random offset of -16 to 16 across and -4 to 4 up. ground then
            // searches 8 blocks up and down from there; with no spot found, the count stays for
            // the next second.
            BlockPos target = ground(level, p.m_20183_().m_7918_(r.m_188503_(33) - 16, r.m_188503_(9) - 4, r.m_188503_(33) - 16), 8);
            if (target != null) {
                // Blink particles are sent at the old spot and again at the new one.
                WarpNetwork.blink(p);
                p.m_6021_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5);
                WarpNetwork.blink(p);
                WarpState.decrement(p, "blink", 1);
            }
        }
        // The bolt waits until this check on the player's block passes; until then the counter
        // stays.
        if (t.m_128441_("lightning") && level.m_45527_(p.m_20183_())) {
            Entity bolt = EntityType.f_20465_.m_20615_(level);
            bolt.m_146884_(p.m_20182_());
            level.m_7967_(bolt);
            WarpState.decrement(p, "lightning", 1);
        }
        // Bats appear 1 or 2 blocks above and -2 to 2 across, with no ground check, so each run
        // uses one.
        if (t.m_128441_("bats")) spawn(p, EntityType.f_20549_.m_20615_(level), p.m_20183_().m_7918_(r.m_188503_(5) - 2, 1 + r.m_188503_(2), r.m_188503_(5) - 2), "bats");
        if (t.m_128441_("friend")) {
            Entity friend = Content.FRIEND.get().m_20615_(level);
            friend.m_6593_(Component.m_237113_(FriendNames.compose(r)));
            // With ground depth 4, a crowded spot gives null, and spawn leaves the counter for the
            // next tick.
            spawn(p, friend, ground(level, p.m_20183_().m_7918_(r.m_188503_(9) - 4, 0, r.m_188503_(9) - 4), 4), "friend");
        }
        // Livestock appears 20 to 29 blocks over the player and falls.
        if (t.m_128441_("livestock")) spawn(p, livestockType(r).m_20615_(level), p.m_20183_().m_7918_(r.m_188503_(9) - 4, 20 + r.m_188503_(10), r.m_188503_(9) - 4), "livestock");
        if (t.m_128441_("wither")) spawn(p, EntityType.f_20496_.m_20615_(level), ground(level, p.m_20183_().m_7918_(r.m_188503_(9) - 4, 0, r.m_188503_(9) - 4), 4), "wither");
        if (t.m_128441_("blood")) {
            // The column starts one block above the feet, up to 7 blocks away on each axis, and
            // the scan climbs at most 8 cells to the first non-air block.
            BlockPos column = p.m_20183_().m_7918_(r.m_188503_(15) - 7, 1, r.m_188503_(15) - 7);
            for (int y = 0; y < 8; y++) {
                BlockPos pos = column.m_6630_(y);
                if (!level.m_46859_(pos)) {
                    // A ceiling is a block that blocks motion with air under it; the client drips under pos.above().
                    if (y > 0 && level.m_8055_(pos).m_280555_()) {
                        WarpNetwork.send(p, "blood", pos.m_7494_(), 0);
                        WarpState.decrement(p, "blood", 1);
                    }
                    // Any non-air block ends the scan, ceiling or not. A miss keeps the counter,
                    // so drips continue until enough ceilings are found or bloodTime runs out.
                    break;
                }
            }
        }
        if (t.m_128441_("decay")) {
            // Offsets of -8 to 8 across and -5 to 3 up, so decay reaches deeper below the player
            // than above.
            BlockPos pos = p.m_20183_().m_7918_(r.m_188503_(17) - 8, r.m_188503_(9) - 5, r.m_188503_(17) - 8);
            BlockState next = decayState(level.m_8055_(pos));
            if (next != null) level.m_46597_(pos, next);
            // The step is spent even when the block has no decay result, so many of the 50 to 99
            // steps change nothing.
            WarpState.decrement(p, "decay", 1);
        }
        // Offsets of -8 to 8 across and -4 to 2 up; a false from swampAt keeps the step for the
        // next tick.
        if (t.m_128441_("swamp") && swampAt(level, p.m_20183_().m_7918_(r.m_188503_(17) - 8, r.m_188503_(7) - 4, r.m_188503_(17) - 8), r))
            WarpState.decrement(p, "swamp", 1);
        if (t.m_128441_("chests")) {
            List<ChestBlockEntity> chests = nearbyChests(level, p.m_20183_());
            // The two picks are independent, so the same chest can be drawn twice and swap two of
            // its own slots. With no chest nearby the step is still spent.
            if (!chests.isEmpty()) shuffleChests(r, chests.get(r.m_188503_(chests.size())), chests.get(r.m_188503_(chests.size())));
            WarpState.decrement(p, "chests", 1);
        }
        // Ears alone end with ears 0: "clear" would also wipe the blood drips still running.
        timer(p, "earsTime", "ears", "ears");
        // Both timers tick every run. Blood has its own action so that clearing it leaves the ears
        // effect alone.
        timer(p, "bloodTime", "blood", "clear_blood");
    }

    /** Counts a client effect's time down; when it ends the uses left go and the client is told to clear. */
    private static void timer(ServerPlayer p, String key, String uses, String action) {
        // With no timer key nothing happens. The second check catches the one tick on which
        // decrement removed the key, so the clear goes out once.
        if (!WarpState.tag(p).m_128441_(key)) return;
        WarpState.decrement(p, key, 1);
        if (!WarpState.tag(p).m_128441_(key)) {
            // Uses still left when the time ends are dropped: blood drips not yet found after 1200
            // ticks never come.
            WarpState.tag(p).m_128473_(uses);
            WarpNetwork.send(p, action, p.m_20183_(), 0);
        }
    }

    private static void spawn(ServerPlayer p, Entity entity, BlockPos pos, String id) {
        // Without a place to stand the counter stays, and the next run tries again.
        if (pos == null) return;
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        p.m_9236_().m_7967_(entity);
        WarpState.decrement(p, id, 1);
    }

    /** The highest place within depth blocks up or down of pos where feet and head are in air over a block that blocks motion. */
    private static BlockPos ground(ServerLevel level, BlockPos pos, int depth) {
        // Scans from depth above pos down to depth below, top first, so the highest fitting spot
        // wins. With depth 4 and pos at y 64, it checks 68 down to 60.
        for (BlockPos at = pos.m_6630_(depth); at.m_123342_() >= pos.m_123342_() - depth; at = at.m_7495_())
            if (level.m_8055_(at.m_7495_()).m_280555_() && level.m_46859_(at) && level.m_46859_(at.m_7494_())) return at;
        return null;
    }

    /** The creeper hisses two blocks behind the player's head; the explosion is anywhere in a 16-block cube. */
    public static Vec3 fakeSoundPosition(ServerPlayer p, String id) {
        if (id.equals("fakecreeper")) {
            double yaw = Math.toRadians(p.m_6080_());
            return p.m_20182_().m_82520_(2 * Math.sin(yaw), 0, -2 * Math.cos(yaw));
        }
        RandomSource r = p.m_217043_();
        // The int casts truncate toward zero and the offsets run -8 to 7, so the cube is 16 wide
        // but not centred on the player.
        return new Vec3((int) p.m_20185_() - 8 + r.m_188503_(16), (int) p.m_20186_() - 8 + r.m_188503_(16), (int) p.m_20189_() - 8 + r.m_188503_(16));
    }

    /** Air or mapped terrain, with air above, closed on the other five sides by blocks that block motion or water. */
    public static boolean canTurnToSwampWater(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // && binds tighter than ||. A block that is neither air nor mapped terrain is refused, and
        // so is any block without air above.
        if (!state.m_60795_() && decayMappingState(state) == null || !level.m_46859_(pos.m_7494_())) return false;
        for (Direction side : Direction.values()) {
            BlockState next = level.m_8055_(pos.m_121945_(side));
            // UP is skipped because it was just checked for air. Water counts as a wall, so swamp
            // water can spread cell by cell beside earlier swamp water.
            if (side != Direction.UP && !next.m_280555_() && !next.m_60713_(Blocks.f_49990_)) return false;
        }
        return true;
    }

    /** What decay turns a block into, or null to leave it. */
    public static BlockState decayState(BlockState state) {
        BlockState mapped = decayMappingState(state);
        // The terrain mapping wins when a block has both; only unmapped plants become air, and
        // anything else gives null and stays.
        return mapped != null ? mapped : PLANTS.contains(state.m_60734_()) ? Blocks.f_50016_.m_49966_() : null;
    }

    /** The explicit terrain mapping alone: no plants and no leaves. */
    public static BlockState decayMappingState(BlockState state) {
        // The tag check runs before the DECAY lookup, so every block in that tag becomes dirt
        // whatever DECAY holds for it.
        if (state.m_204336_(BlockTags.f_13106_)) return Blocks.f_50493_.m_49966_();
        Block next = DECAY.get(state.m_60734_());
        return next == null ? null : next.m_49966_();
    }

    public static EntityType<?> livestockType(RandomSource random) {
        // Each of the three types has a one-in-three chance.
        return List.of(EntityType.f_20557_, EntityType.f_20510_, EntityType.f_20520_).get(random.m_188503_(3));
    }

    /** Chests within eight blocks, the sphere, not the cube. */
    public static List<ChestBlockEntity> nearbyChests(ServerLevel level, BlockPos center) {
        List<ChestBlockEntity> chests = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-8, -8, -8), center.m_7918_(8, 8, 8)))
            if (pos.m_123331_(center) <= 64 && level.m_7702_(pos) instanceof ChestBlockEntity chest) chests.add(chest);
        return chests;
    }

    /**
     * Swaps one random slot of each container when each accepts the other's stack. Two empty slots or a
     * refused swap get exactly one retry.
     */
    public static void shuffleChests(RandomSource random, Container first, Container second) {
        for (int attempt = 0; attempt < 2; attempt++) {
            int i = random.m_188503_(first.m_6643_()), j = random.m_188503_(second.m_6643_());
            ItemStack a = first.m_8020_(i), b = second.m_8020_(j);
            // A swap of two empty slots would change nothing. One empty side is allowed, which
            // moves a stack into the empty slot. Either container refusing the other's stack also
            // uses up the attempt.
            if (a.m_41619_() && b.m_41619_() || !first.m_7013_(i, b) || !second.m_7013_(j, a)) continue;
            first.m_6836_(i, b);
            second.m_6836_(j, a);
            first.m_6596_();
            second.m_6596_();
            return;
        }
    }

    /**
     * One step of the swamp at pos. A sapling grows into a tree at once; a log grows a vine in the first free
     * cell of up to six random steps, each from where the last one ended; dirt and grass grow a sapling on
     * top (over air or a plant) or turn grass under open air into podzol; contained places become water.
     * Returns whether the step was used.
     */
    public static boolean swampAt(ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof SaplingBlock sapling) {
            // The sapling's stage is set to 1 before this call, which is what makes it grow the
            // tree at once.
            sapling.m_222000_(level, pos, state.m_61124_(SaplingBlock.f_55973_, 1), random);
            return true;
        }
        if (state.m_204336_(BlockTags.f_13106_)) {
            BlockPos at = pos;
            for (int i = 0; i < 6; i++) {
                // Each step picks one of four horizontal sides. The walk is never reset, so it can
                // wander back through the log.
                Direction side = SIDES[random.m_188503_(4)];
                at = at.m_121945_(side);
                if (level.m_46859_(at)) {
                    // The vine's face points back toward the previous cell. Every earlier cell of
                    // the walk was not air, so the vine always faces a non-air block.
                    level.m_46597_(at, Blocks.f_50191_.m_49966_().m_61124_(VineBlock.m_57883_(side.m_122424_()), true));
                    return true;
                }
            }
            // Six occupied cells in a row leave the step unspent.
            return false;
        }
        // Half of the dirt and grass steps fall through to the water check below. The rest count
        // as used even when neither branch changes anything.
        if ((state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_)) && random.m_188499_()) {
            BlockState above = level.m_8055_(pos.m_7494_());
            if (random.m_188499_()) {
                // Replaces air, or a plant that is not already a sapling.
                if (above.m_60795_() || PLANTS.contains(above.m_60734_()) && !(above.m_60734_() instanceof SaplingBlock))
                    level.m_46597_(pos.m_7494_(), SAPLINGS.get(random.m_188503_(SAPLINGS.size())).m_49966_());
            } else if (state.m_60713_(Blocks.f_50440_) && above.m_60795_()) {
                level.m_46597_(pos, Blocks.f_50599_.m_49966_());
            }
            return true;
        }
        if (!canTurnToSwampWater(level, pos)) return false;
        // Only reached for blocks that are neither saplings, nor in the log tag, nor dirt or grass
        // taken by the coin.
        level.m_46597_(pos, Blocks.f_49990_.m_49966_());
        return true;
    }

    /** Rain and thunder start together; the countdowns already running are kept. Refused while it thunders. */
    public static boolean startRain(ServerLevel level) {
        ServerLevelData data = (ServerLevelData) level.m_6106_();
        if (data.m_6534_()) return false;
        data.m_5565_(true);
        data.m_5557_(true);
        return true;
    }
}
