// Plain stand-in for Minecraft 1.20.1's BuiltInRegistries: one Registry per content kind, in registration order.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    /**
     * Plain registries here: an unknown id gives null, while Minecraft's block, item and entity
     * type registries fall back to air, air and pig.
     */
    public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_);
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(Registries.f_256939_);
    public static final Registry<BlockEntityType<?>> f_257049_ = new Registry<>(Registries.f_256922_);
    public static final Registry<ParticleType<?>> f_257034_ = new Registry<>(Registries.f_256890_);
    public static final Registry<CreativeModeTab> f_279662_ = new Registry<>(Registries.f_279569_);
    /** The order in which the loader fires registration: blocks come before block entity types. */
    public static final List<Registry<?>> ALL = List.of(f_256975_, f_257033_, f_256780_, f_257049_, f_257034_, f_279662_);
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.stream().filter(r -> r.m_123023_().equals(key)).findFirst().orElseThrow(() -> new IllegalArgumentException("No registry " + key.location()));
    }
}
