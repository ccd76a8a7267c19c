// Plain stand-in for Minecraft 1.20.1's ClientLevel: the client's view of a server level's blocks and clock.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel source;
    public ClientLevel(ServerLevel source) { super(true, source.m_46472_(), source.m_6106_()); this.source = source; }
    @Override public MinecraftServer m_7654_() { return null; }
    /**
     * Reads blocks straight from the server level, where the real client level keeps its own
     * copies of chunks.
     */
    @Override public BlockState m_8055_(BlockPos pos) { return source.m_8055_(pos); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return source.m_7702_(pos); }
    @Override public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx, dy, dz);
    }
}
