// Plain stand-in for Minecraft 1.20.1's LegacyRandomSource: a seeded 48-bit linear congruential source.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource implements RandomSource {
    private long seed;
    public LegacyRandomSource(long seed) { m_188584_(seed); }
    @Override public void m_188584_(long seed) { this.seed = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1); }
    /**
     * The seed is a plain long here, unlike Minecraft, which keeps it atomic and throws when two
     * threads draw at once.
     */
    protected int next(int bits) { seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1); return (int) (seed >>> (48 - bits)); }
    @Override public int m_188502_() { return next(32); }
    @Override public int m_188503_(int bound) {
        if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
        int r = next(31), m = bound - 1;
        if ((bound & m) == 0) return (int) ((bound * (long) r) >> 31);
        for (int u = r; u - (r = u % bound) + m < 0; u = next(31));
        return r;
    }
    @Override public boolean m_188499_() { return next(1) != 0; }
    @Override public float m_188501_() { return next(24) / (float) (1 << 24); }
    @Override public double m_188500_() { return (((long) next(26) << 27) + next(27)) * 0x1.0p-53; }
}
