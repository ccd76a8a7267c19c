// Plain stand-in for Minecraft 1.20.1's GameTestHelper: one test's level, origin, clock, assertions and
// scheduled checks.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    record Scheduled(long tick, Runnable action) {}
    private final ServerLevel level;
    private final BlockPos origin;
    final List<Scheduled> scheduled = new ArrayList<>();
    long tick;
    boolean succeeded;
    GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }
    public ServerLevel m_177100_() { return level; }
    /**
     * Both conversions only add the origin; Minecraft's GameTestHelper also turns positions by the
     * test's rotation.
     */
    public BlockPos m_177449_(BlockPos relative) { return origin.m_7918_(relative.m_123341_(), relative.m_123342_(), relative.m_123343_()); }
    public Vec3 m_177227_(Vec3 relative) { return relative.m_82520_(origin.m_123341_(), origin.m_123342_(), origin.m_123343_()); }
    public void m_246336_(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
    public void m_177412_() { succeeded = true; }
    public void m_177306_(long delay, Runnable action) { scheduled.add(new Scheduled(tick + delay, action)); }
}
