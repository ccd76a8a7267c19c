// Plain stand-in for Forge's IConditionSerializer: reads and writes one condition type as JSON.
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface IConditionSerializer<T extends ICondition> {
    void write(JsonObject json, T value);
    T read(JsonObject json);
    ResourceLocation getID();
}
