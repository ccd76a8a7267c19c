// Plain stand-in for Minecraft 1.20.1's numeric tags (int 3, long 4, float 5, double 6), in one class.
package net.minecraft.nbt;

public record NumericTag(byte m_7060_, Number value) implements Tag {
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return value.toString(); }
}
