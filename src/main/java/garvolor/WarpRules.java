/*
 * Holds the table of warp events, each with a severity and a global flag, plus pure helpers for
 * picking events, removing warp and naming severity bands. choose draws one enabled event at or
 * below a severity, and purgeQueue calls it repeatedly, paying each pick's cost out of a running
 * budget. Randomness enters only through the IntUnaryOperator argument, which must return an index
 * in [0, size) for the size it is given.
 */
package garvolor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntUnaryOperator;

public class WarpRules {
    /**
     * cost divides severity by 10 and rounds up: 15 gives 2, 10 gives 1 and 60 gives 6.
     */
    public static class Event { private final String id; private final int severity; private final boolean global; public Event(String id, int severity, boolean global) { this.id = id; this.severity = severity; this.global = global; } public String id() { return id; } public int severity() { return severity; } public boolean global() { return global; } public int cost() { return (severity + 9) / 10; } }
    public static final List<Event> EVENTS = List.of(new Event("bats",15,false),new Event("blink",30,false),new Event("poison",16,false),new Event("nausea",25,false),new Event("jump",18,false),new Event("blind",43,false),new Event("decay",50,true),new Event("ears",12,false),new Event("swamp",50,true),new Event("tongue",11,false),new Event("friend",26,false),new Event("livestock",32,false),new Event("wind",35,false),new Event("chests",35,true),new Event("blood",25,false),new Event("acceleration",27,true),new Event("lightning",60,false),new Event("fall",36,true),new Event("rain",12,true),new Event("wither",70,true),new Event("fakeexplosion",10,false),new Event("fakecreeper",10,false));
    /**
     * An unknown id returns null.
     */
    public static Event find(String id) { return EVENTS.stream().filter(e -> e.id().equals(id)).findFirst().orElse(null); }
    /**
     * Only enabled events with severity at or below the given value are eligible, and when none
     * are, null is returned without calling random.
     */
    public static Event choose(int severity, Collection<Event> enabled, IntUnaryOperator random) { List<Event> possible = enabled.stream().filter(e -> e.severity() <= severity).toList(); return possible.isEmpty() ? null : possible.get(random.applyAsInt(possible.size())); }
    // Removes temporary warp first, then sticky, then (if allowed) permanent scaled down by the multiplier.
    public static int[] remove(int permanent, int sticky, int temporary, int amount, int multiplier, boolean allowPermanent) { int n = Math.max(0, amount), t = Math.min(temporary, n); temporary -= t; n -= t; t = Math.min(sticky, n); sticky -= t; n -= t; if (allowPermanent && n > 0) permanent = Math.max(0, permanent - (int) Math.min(Integer.MAX_VALUE, (long) n / Math.max(1, multiplier))); return new int[]{permanent, sticky, temporary}; }
    /**
     * Each pick lowers the budget by the event's cost, not its severity, so amount 20 may pick a
     * severity-15 event (cost 2) and keep 18; the loop ends when the budget reaches 0 or no
     * enabled event fits it.
     */
    public static List<String> purgeQueue(int amount, Collection<Event> enabled, IntUnaryOperator random) { ArrayList<String> queue = new ArrayList<>(); for (int remaining = Math.max(0, amount); remaining > 0;) { Event e = choose(remaining, enabled, random); if (e == null) break; queue.add(e.id()); remaining -= e.cost(); } return queue; }
    /**
     * The bands use inclusive upper bounds: 10 is minorwarp, 11 to 25 averagewarp, 26 to 50
     * majorwarp and anything above 50 deadlywarp.
     */
    public static String severityKey(int total) { return total <= 10 ? "minorwarp" : total <= 25 ? "averagewarp" : total <= 50 ? "majorwarp" : "deadlywarp"; }
}
