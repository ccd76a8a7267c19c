// Plain stand-in for Minecraft 1.20.1's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    /**
     * Minecraft's version reuses one empty tag.
     */
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    @Override public byte m_7060_() { return f_178201_; }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return value; }
}
