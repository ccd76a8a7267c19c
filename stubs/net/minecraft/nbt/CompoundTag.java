// Plain stand-in for Minecraft 1.20.1's CompoundTag: named tags; reads of a missing or mistyped key give a default.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order here; Minecraft's CompoundTag keeps its tags in a HashMap, so key
     * order differs.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    @Override public byte m_7060_() { return f_178203_; }
    @Override public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_())); return copy; }
    public Set<String> m_128431_() { return tags.keySet(); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128405_(String key, int v) { tags.put(key, new NumericTag((byte) 3, v)); }
    public void m_128356_(String key, long v) { tags.put(key, new NumericTag((byte) 4, v)); }
    public void m_128347_(String key, double v) { tags.put(key, new NumericTag((byte) 6, v)); }
    public void m_128359_(String key, String v) { tags.put(key, new StringTag(v)); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** Type 99 matches any number. */
    public boolean m_128425_(String key, int type) { Tag t = tags.get(key); return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag); }
    public void m_128473_(String key) { tags.remove(key); }
    private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** A missing key or other element type gives a new list that is not attached to this tag. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Gives Java map text such as {a=1} here, not Minecraft's SNBT form {a:1}.
     */
    @Override public String toString() { return tags.toString(); }
}
