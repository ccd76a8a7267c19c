// Plain stand-in for Minecraft 1.20.1's Items: the vanilla items this mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air", 64);
    public static final Item f_42415_ = register("diamond", 64);
    public static final Item f_42417_ = register("gold_ingot", 64);
    /**
     * Plain item; Minecraft's milk bucket leaves an empty bucket behind.
     */
    public static final Item f_42455_ = register("milk_bucket", 1);
    private static Item register(String name, int stack) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(name), new Item(new Item.Properties().m_41487_(stack))); }
}
