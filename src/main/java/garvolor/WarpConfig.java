/*
 * Builds the mod's common Forge config spec in one static block and exposes its values as static
 * fields. The "events" section gets one boolean switch per entry of WarpRules.EVENTS, keyed by the
 * event id in list order. enabled() filters WarpRules.EVENTS by that switch, and drops events
 * flagged global unless GLOBAL is on. It reads the values on every call, so a reloaded config
 * takes effect on the next pick.
 */
package garvolor;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common settings, written to config/warptheory-common.toml. Each event of WarpRules.EVENTS has its
 * own switch under "events"; enabled() is what choose and purgeQueue pick from.
 */
public class WarpConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue EASY, PERMANENT, NO_REBOUND, GLOBAL;
    public static final ForgeConfigSpec.IntValue MULTIPLIER;
    /**
     * Filled in the static block before SPEC is built, one entry per event id; enabled() looks
     * every id of WarpRules.EVENTS up here.
     */
    public static final Map<String, ForgeConfigSpec.BooleanValue> EVENT_ENABLED = new LinkedHashMap<>();

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        EASY = b.comment("Load the cheaper _easy recipe variants instead of the normal ones").define("easyRecipes", false);
        // Default 3: removing 8 from permanent 10, sticky 3 and temporary 2 leaves 3 after the other two
        // kinds, and 3 / 3 takes exactly one permanent point, the 9 that warpRemovalAndPurgeQueue expects.
        MULTIPLIER = b.comment("Permanent warp counts this many times in the total, and costs this much to remove").defineInRange("permanentMultiplier", 3, 1, 100);
        PERMANENT = b.comment("Allow removal to reach permanent warp").define("removePermanent", true);
        NO_REBOUND = b.comment("Purge without queueing rebound events (false queues them)").define("noRebound", false);
        GLOBAL = b.comment("Allow the events that change the world around the player").define("globalEvents", true);
        // push and pop wrap the per-event switches in their own "events" section, apart from the
        // top-level settings above.
        b.push("events");
        for (WarpRules.Event e : WarpRules.EVENTS) EVENT_ENABLED.put(e.id(), b.define(e.id(), true));
        b.pop();
        SPEC = b.build();
    }

    public static List<WarpRules.Event> enabled() {
        // An event needs its own switch on, and also GLOBAL on if it is global; a non-global event
        // ignores GLOBAL.
        return WarpRules.EVENTS.stream().filter(e -> EVENT_ENABLED.get(e.id()).get() && (GLOBAL.get() || !e.global())).toList();
    }
}
