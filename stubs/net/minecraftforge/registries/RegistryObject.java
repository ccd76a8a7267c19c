// Plain stand-in for Forge's RegistryObject: an id whose value is looked up in its registry once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Registry<? super T> registry;

    RegistryObject(ResourceLocation id, Registry<? super T> registry) { this.id = id; this.registry = registry; }

    public ResourceLocation getId() { return id; }

    public boolean isPresent() { return registry.m_7804_(id); }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        if (!isPresent()) throw new NullPointerException("Registry Object not present: " + id);
        return (T) registry.m_7745_(id);
    }
}
