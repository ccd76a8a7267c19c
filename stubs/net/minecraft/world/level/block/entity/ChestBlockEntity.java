// Plain stand-in for Minecraft 1.20.1's ChestBlockEntity: 27 slots saved under "Items".
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58918_, pos, state); Arrays.fill(items, ItemStack.f_41583_); }
    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; m_6596_(); }
    @Override protected void m_183515_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Slot is written as an int here, while vanilla writes a byte; the loot table and custom
        // name are not saved.
        for (int i = 0; i < items.length; i++) if (!items[i].m_41619_()) { CompoundTag t = items[i].m_41739_(new CompoundTag()); t.m_128405_("Slot", i); list.add(t); }
        tag.m_128365_("Items", list);
    }
    @Override public void m_142466_(CompoundTag tag) {
        Arrays.fill(items, ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) { CompoundTag t = list.m_128728_(i); int slot = t.m_128451_("Slot"); if (slot >= 0 && slot < items.length) items[slot] = ItemStack.m_41712_(t); }
    }
}
