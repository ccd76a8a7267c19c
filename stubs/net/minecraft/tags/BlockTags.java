// Plain stand-in for Minecraft 1.20.1's BlockTags: the block tags this mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13106_ = new TagKey<>(Registries.f_256747_, new ResourceLocation("logs"));
}
