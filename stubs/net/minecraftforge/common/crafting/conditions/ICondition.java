// Plain stand-in for Forge's ICondition: a test that decides whether a recipe loads.
package net.minecraftforge.common.crafting.conditions;

import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();
    boolean test(IContext context);
    interface IContext { IContext EMPTY = new IContext() {}; }
}
