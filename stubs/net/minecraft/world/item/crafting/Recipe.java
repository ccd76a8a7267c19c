// Plain stand-in for Minecraft 1.20.1's Recipe: a loaded recipe under its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface Recipe<C> {
    /**
     * Only the id; no matching or result.
     */
    ResourceLocation m_6423_();
}
