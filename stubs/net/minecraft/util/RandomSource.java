// Plain stand-in for Minecraft 1.20.1's RandomSource.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource m_216335_(long seed) { return new LegacyRandomSource(seed); }
    /**
     * Seeds from the raw nano time here; Minecraft mixes the nano time with a changing counter.
     */
    static RandomSource m_216327_() { return new LegacyRandomSource(System.nanoTime()); }
    void m_188584_(long seed);
    int m_188502_();
    int m_188503_(int bound);
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
}
