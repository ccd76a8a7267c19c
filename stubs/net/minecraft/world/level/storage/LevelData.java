// Plain stand-in for Minecraft 1.20.1's LevelData: a level's clock and weather flags.
package net.minecraft.world.level.storage;

public class LevelData {
    protected long gameTime, dayTime;
    protected boolean raining, thundering;
    public long m_6793_() { return gameTime; }
    public long m_6792_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public boolean m_6533_() { return raining; }
    public boolean m_6534_() { return thundering; }
    public void m_5565_(boolean v) { raining = v; }
}
