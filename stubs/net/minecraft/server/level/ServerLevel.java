// Plain stand-in for Minecraft 1.20.1's ServerLevel: a server's level, ticked by its server.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension, new ServerLevelData()); this.server = server; }
    @Override public MinecraftServer m_7654_() { return server; }
    public void m_8615_(long time) { levelData.setDayTime(time); }
    /** Weather, then the clock, then block entities and entities. */
    public void m_8793_(BooleanSupplier hasTime) {
        ServerLevelData data = (ServerLevelData) levelData;
        data.tickWeather(f_46441_);
        data.m_6253_(m_46467_() + 1);
        // Always advances here; Minecraft advances day time only while the doDaylightCycle rule is
        // on.
        m_8615_(m_46468_() + 1);
        tickContents();
    }
}
