// Plain stand-in for Minecraft 1.20.1's EntityType: makes entities of one kind.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }
    public static final EntityType<Mob> f_20549_ = register("bat", Mob::new, MobCategory.AMBIENT), f_20557_ = register("cow", Mob::new, MobCategory.CREATURE),
            f_20510_ = register("pig", Mob::new, MobCategory.CREATURE), f_20520_ = register("sheep", Mob::new, MobCategory.CREATURE),
            f_20496_ = register("wither", Mob::new, MobCategory.MONSTER);
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", LightningBolt::new, MobCategory.MISC);
    // Players join through the server, never through their type.
    public static final EntityType<Player> f_20532_ = register("player", (type, level) -> null, MobCategory.MISC);
    public static final EntityType<ItemEntity> f_20461_ = register("item", ItemEntity::new, MobCategory.MISC);
    private final EntityFactory<T> factory;
    private EntityType(EntityFactory<T> factory) { this.factory = factory; }
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    /**
     * The category is dropped, so no type here knows its category, unlike Minecraft's getCategory.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category) {
        return BuiltInRegistries.f_256780_.register(new ResourceLocation(name), new EntityType<>(factory));
    }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this)); }
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        /** The size only matters for collision boxes, which this stand-in does not model. */
        public Builder<T> m_20699_(float width, float height) { return this; }
        /**
         * Also drops the category.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory); }
    }
}
