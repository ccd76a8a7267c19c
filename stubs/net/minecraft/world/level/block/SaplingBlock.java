// Plain stand-in for Minecraft 1.20.1's SaplingBlock: stage 0 advances to 1, stage 1 grows a plain tree
// (a trunk of logs four to six high with leaves around its top) when the space for it is free.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class SaplingBlock extends Block {
    public static final IntegerProperty f_55973_ = IntegerProperty.m_61631_("stage", 0, 1);
    private final Block log, leaves;
    public SaplingBlock(Block log, Block leaves, BlockBehaviour.Properties properties) { super(properties); this.log = log; this.leaves = leaves; }
    @Override protected List<Property<?>> stateProperties() { return List.of(f_55973_); }
    /**
     * Vanilla hands stage 1 to a tree grower and its configured feature; this stub places a fixed
     * trunk and leaf shape directly.
     */
    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (state.m_61143_(f_55973_) == 0) { level.m_7731_(pos, state.m_61124_(f_55973_, 1), 4); return; }
        int height = 4 + random.m_188503_(3);
        for (int y = 1; y <= height + 1; y++) if (!level.m_46859_(pos.m_6630_(y))) return;
        for (int y = 0; y < height; y++) level.m_7731_(pos.m_6630_(y), log.m_49966_(), 3);
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-2, height - 2, -2), pos.m_7918_(2, height, 2)))
            if (level.m_46859_(p) && Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123343_() - pos.m_123343_()) <= 3) level.m_7731_(p, leaves.m_49966_(), 3);
    }
}
