// Plain stand-in for Minecraft 1.20.1's ServerLevelData: adds the weather countdowns and the settable clock.
package net.minecraft.world.level.storage;

import net.minecraft.util.RandomSource;

public class ServerLevelData extends LevelData {
    private int rainTime, thunderTime, clearWeatherTime;
    public void m_6253_(long time) { gameTime = time; }
    public void m_5557_(boolean v) { thundering = v; }
    public int m_6531_() { return rainTime; }
    public int m_6558_() { return thunderTime; }
    public int m_6537_() { return clearWeatherTime; }
    public void m_6399_(int t) { rainTime = t; }
    public void m_6398_(int t) { thunderTime = t; }
    public void m_6393_(int t) { clearWeatherTime = t; }
    /** One tick of weather: while clear weather is set it counts down and keeps the sky clear; otherwise each
     * countdown that runs out flips its flag and draws a new length. */
    public void tickWeather(RandomSource random) {
        if (clearWeatherTime > 0) { clearWeatherTime--; raining = thundering = false; return; }
        if (--thunderTime <= 0) { thundering = !thundering; thunderTime = thundering ? 3600 + random.m_188503_(12000) : 12000 + random.m_188503_(156000); }
        if (--rainTime <= 0) { raining = !raining; rainTime = raining ? 12000 + random.m_188503_(12000) : 12000 + random.m_188503_(156000); }
    }
}
