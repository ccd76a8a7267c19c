// Plain stand-in for the research host's ResearchPage: one page of a research entry.
package tc4revival.research;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public record ResearchPage(Type type, Optional<String> text, Optional<ResourceLocation> image, Optional<String> research,
        Map<String, Integer> aspects, Optional<ResourceLocation> item, Reference recipes) {
    public enum Type { TEXT, ARCANE_CRAFTING, CRUCIBLE_CRAFTING, INFUSION_CRAFTING }
    // Recipe keys of the page-recipe index (data/*/research_page_recipes) and the entry class they use.
    public record Reference(List<String> keys, String recipeClass) {}
}
