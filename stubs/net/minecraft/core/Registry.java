// Plain stand-in for Minecraft 1.20.1's Registry: an ordered map of ids to values under one key.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new java.util.IdentityHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        values.put(id, value);
        ids.put(value, id);
        return value;
    }
    public T m_7745_(ResourceLocation id) { return values.get(id); }
    public ResourceLocation m_7981_(T value) { return ids.get(value); }
    public boolean m_7804_(ResourceLocation id) { return values.containsKey(id); }
    public Set<ResourceLocation> m_6566_() { return values.keySet(); }
    // The lookup is the registry itself here; NbtUtils reads block ids through it.
    public Registry<T> m_255303_() { return this; }
    @Override public Iterator<T> iterator() { return values.values().iterator(); }
}
