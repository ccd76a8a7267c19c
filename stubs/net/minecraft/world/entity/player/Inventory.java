// Plain stand-in for Minecraft 1.20.1's Inventory: 36 main slots, 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_)),
            f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_)), f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    @Override public int m_6643_() { return 41; }
    /**
     * Any slot past 40 maps to the offhand here, where Minecraft reads empty and ignores writes.
     */
    private List<ItemStack> part(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    @Override public ItemStack m_8020_(int slot) { return part(slot).get(index(slot)); }
    @Override public void m_6836_(int slot, ItemStack stack) { part(slot).set(index(slot), stack); }
}
