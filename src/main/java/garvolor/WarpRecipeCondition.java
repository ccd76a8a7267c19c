/*
 * A recipe condition that holds only when the EASY config setting equals the boolean it was built
 * with, so one recipe can require easy mode and another its absence; the nested serializer writes
 * and reads that boolean as the "easy" JSON property.
 */
package garvolor;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class WarpRecipeCondition implements ICondition {
    private final boolean easy;
    public WarpRecipeCondition(boolean easy) { this.easy = easy; }
    @Override public ResourceLocation getID() { return new ResourceLocation("warptheory", "easy_recipes"); }
    /**
     * The config is read each time test runs, not at construction, so the result follows the
     * setting's current value.
     */
    @Override public boolean test(IContext context) { return WarpConfig.EASY.get() == easy; }
    public static class Serializer implements IConditionSerializer<WarpRecipeCondition> {
        @Override public void write(JsonObject json, WarpRecipeCondition condition) { json.addProperty("easy", condition.easy); }
        /**
         * The "easy" property is required: if it is missing, json.get returns null and
         * getAsBoolean throws a NullPointerException.
         */
        @Override public WarpRecipeCondition read(JsonObject json) { return new WarpRecipeCondition(json.get("easy").getAsBoolean()); }
        @Override public ResourceLocation getID() { return new ResourceLocation("warptheory", "easy_recipes"); }
    }
}
