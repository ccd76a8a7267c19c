// Plain stand-in for Minecraft 1.20.1's Tag: one node of an NBT tree.
package net.minecraft.nbt;

public interface Tag {
    /** Type ids: TAG_STRING, TAG_COMPOUND. */
    byte f_178201_ = 8, f_178203_ = 10;
    byte m_7060_();
    Tag m_6426_();
    default String m_7916_() { return toString(); }
}
