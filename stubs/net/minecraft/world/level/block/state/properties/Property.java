// Plain stand-in for Minecraft 1.20.1's Property: a named block state property with its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    protected Property(String name) { this.name = name; }
    public String name() { return name; }
    public abstract List<T> values();
    /**
     * Gives null for unknown text, where vanilla returns an empty Optional.
     */
    public T parse(String text) { return values().stream().filter(v -> v.toString().equals(text)).findFirst().orElse(null); }
}
