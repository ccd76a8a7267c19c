// Plain stand-in for Minecraft 1.20.1's ListTag: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes tags of any type here; Minecraft's ListTag rejects an element of another type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte m_7060_() { return 9; }
    @Override public ListTag m_6426_() { ListTag copy = new ListTag(); forEach(t -> copy.add(t.m_6426_())); return copy; }
    public String m_128778_(int i) { return i >= 0 && i < size() && get(i) instanceof StringTag s ? s.value() : ""; }
    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
