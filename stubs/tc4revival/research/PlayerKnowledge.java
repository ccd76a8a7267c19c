// Plain stand-in for the research host's PlayerKnowledge: three warp kinds, the warp counter, aspects.
package tc4revival.research;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntUnaryOperator;

public class PlayerKnowledge {
    public enum WarpKind { PERMANENT, STICKY, TEMPORARY }
    private final int[] warp = new int[3];
    private int warpCounter;
    private final Map<String, Integer> aspects = new TreeMap<>();
    // A first login grants three random draws from the aspect catalog, one point each.
    public static PlayerKnowledge firstLogin(List<String> catalog, IntUnaryOperator random) {
        PlayerKnowledge k = new PlayerKnowledge();
        for (int i = 0; i < 3; i++) k.aspects.merge(catalog.get(random.applyAsInt(catalog.size())), 1, Integer::sum);
        return k;
    }
    PlayerKnowledge copy() {
        PlayerKnowledge k = new PlayerKnowledge();
        System.arraycopy(warp, 0, k.warp, 0, 3);
        k.warpCounter = warpCounter;
        k.aspects.putAll(aspects);
        return k;
    }
    public int warp(WarpKind kind) { return warp[kind.ordinal()]; }
    public void setWarp(WarpKind kind, int amount) { warp[kind.ordinal()] = Math.max(0, amount); }
    public void changeWarp(WarpKind kind, int amount) { setWarp(kind, (int) Math.min(Integer.MAX_VALUE, (long) warp(kind) + amount)); }
    public void setWarpCounter(int counter) { warpCounter = counter; }
    public int totalWarp() { return (int) Math.min(Integer.MAX_VALUE, (long) warp[0] + warp[1] + warp[2]); }
}
