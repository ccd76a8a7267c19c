// Plain stand-in for Minecraft 1.20.1's NbtUtils: block states to and from NBT.
package net.minecraft.nbt;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag(), props = new CompoundTag();
        tag.m_128359_("Name", BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString());
        state.values().forEach((p, v) -> props.m_128359_(p.name(), v.toString()));
        if (!props.m_128431_().isEmpty()) tag.m_128365_("Properties", props);
        return tag;
    }
    /** An unknown block reads as air; an unknown property value is left at the default. */
    public static BlockState m_247651_(Registry<Block> blocks, CompoundTag tag) {
        Block block = blocks.m_7745_(new ResourceLocation(tag.m_128461_("Name")));
        if (block == null) return Blocks.f_50016_.m_49966_();
        BlockState state = block.m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (Property<?> p : state.values().keySet()) if (props.m_128441_(p.name())) state = state.with(p, props.m_128461_(p.name()));
        return state;
    }
}
