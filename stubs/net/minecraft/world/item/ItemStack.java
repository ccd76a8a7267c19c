// Plain stand-in for Minecraft 1.20.1's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public ItemStack m_41777_() { ItemStack s = new ItemStack(item, count); s.tag = tag == null ? null : tag.m_6426_(); return s; }
    /**
     * Stores plain text, where Minecraft stores the name as JSON, keeping its styling.
     */
    public ItemStack m_41714_(Component name) { if (tag == null) tag = new CompoundTag(); CompoundTag d = tag.m_128469_("display"); d.m_128359_("Name", name.getString()); tag.m_128365_("display", d); return this; }
    public Component m_41786_() {
        String name = tag == null ? "" : tag.m_128469_("display").m_128461_("Name");
        return name.isEmpty() ? Component.m_237115_(m_41720_().m_5524_()) : Component.m_237113_(name);
    }
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        // An int here; Minecraft saves Count as a byte.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(in.m_128461_("id")));
        ItemStack s = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128425_("tag", 10)) s.tag = in.m_128469_("tag").m_6426_();
        return s;
    }
    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
