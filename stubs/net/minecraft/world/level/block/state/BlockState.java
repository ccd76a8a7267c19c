// Plain stand-in for Minecraft 1.20.1's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    public Map<Property<?>, Comparable<?>> values() { return values; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return block.tags().contains(tag); }
    public boolean m_60795_() { return block.properties().air; }
    /**
     * Taken from hasCollision in this stub; vanilla derives it from solidity and excludes cobweb
     * and bamboo sapling.
     */
    public boolean m_280555_() { return block.properties().hasCollision; }
    public FluidState m_60819_() { return block.properties().fluid; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p.name() + " as it does not exist in " + block);
        return (T) values.get(p);
    }
    /**
     * Each call builds a new state, so compare with equals; vanilla returns shared pre-built
     * states, so == works there.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p) || !p.values().contains(value)) throw new IllegalArgumentException("Cannot set property " + p.name() + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, value);
        return new BlockState(block, next);
    }
    /** Sets a property from its text form, as NBT stores it; an unknown value leaves the state unchanged. */
    public BlockState with(Property<?> p, String text) {
        Comparable<?> v = p.parse(text);
        if (v == null) return this;
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, v);
        return new BlockState(block, next);
    }
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
