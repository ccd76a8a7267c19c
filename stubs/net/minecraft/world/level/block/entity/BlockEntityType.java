// Plain stand-in for Minecraft 1.20.1's BlockEntityType: makes the block entity of its blocks.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos pos, BlockState state); }
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = BuiltInRegistries.f_257049_.register(new ResourceLocation("chest"),
            Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null));
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> blocks;
    private BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
    public boolean m_155262_(BlockState state) { return blocks.contains(state.m_60734_()); }
    public T m_155264_(BlockPos pos, BlockState state) { return factory.m_155267_(pos, state); }
    public static class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> blocks;
        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
        /** The data-fixer type is not used here. */
        public BlockEntityType<T> m_58966_(Object dataType) { return new BlockEntityType<>(factory, blocks); }
    }
}
