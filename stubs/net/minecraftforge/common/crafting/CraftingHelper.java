// Plain stand-in for Forge's CraftingHelper: the registered recipe condition serializers.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();
    public static synchronized <T extends ICondition> IConditionSerializer<T> register(IConditionSerializer<T> serializer) {
        // A second serializer with the same id silently replaces the first here, while Forge
        // throws on a duplicate id.
        CONDITIONS.put(serializer.getID(), serializer);
        return serializer;
    }
    // True when every condition listed under member holds (or none is listed); an unknown type throws.
    public static synchronized boolean processConditions(JsonObject json, String member, ICondition.IContext context) {
        if (json.has(member)) for (JsonElement e : json.getAsJsonArray(member)) {
            ResourceLocation type = new ResourceLocation(e.getAsJsonObject().get("type").getAsString());
            IConditionSerializer<?> serializer = CONDITIONS.get(type);
            if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + type);
            if (!serializer.read(e.getAsJsonObject()).test(context)) return false;
        }
        return true;
    }
}
