// Plain stand-in for Minecraft 1.20.1's RecipeManager: the recipes of data/*/recipes whose conditions pass.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    public void load() {
        recipes.clear();
        ResourceManager.listJson("recipes").forEach((id, json) -> {
            try {
                // Only conditions are checked: the body is never parsed, so a recipe Minecraft
                // would reject for a bad type or ingredients loads here.
                if (CraftingHelper.processConditions(json, "conditions", ICondition.IContext.EMPTY)) recipes.put(id, (Recipe<?>) () -> id);
                else LOGGER.debug("Skipping recipe {}: conditions not met", id);
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        LOGGER.info("Loaded {} recipes", recipes.size());
    }
    public Optional<Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
    public Set<ResourceLocation> ids() { return recipes.keySet(); }
}
