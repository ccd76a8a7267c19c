// Plain stand-in for Minecraft 1.20.1's FluidState: the fluid in a block, by its surface height.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public record FluidState(float height) {
    public static final FluidState EMPTY = new FluidState(0F);
    public boolean m_76178_() { return height <= 0F; }
    /**
     * Ignores level and position, unlike vanilla.
     */
    public float m_76155_(BlockGetter level, BlockPos pos) { return height; }
}
