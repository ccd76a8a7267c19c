// Plain stand-in for the research host's catalog: every research entry of data/*/research_catalog/*.json.
package tc4revival.research;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.packs.resources.ResourceManager;

public class ResearchCatalogs {
    public record Catalog(Map<String, JsonObject> research) {
        public Optional<JsonObject> find(String key) { return Optional.ofNullable(research.get(key)); }
        public Set<String> keys() { return research.keySet(); }
    }
    private static Catalog catalog;
    public static synchronized Catalog catalog() {
        if (catalog == null) {
            Map<String, JsonObject> research = new LinkedHashMap<>();
            for (JsonObject file : ResourceManager.listJson("research_catalog").values())
                for (JsonElement category : file.getAsJsonArray("categories"))
                    for (JsonElement entry : category.getAsJsonObject().getAsJsonArray("research"))
                        research.put(entry.getAsJsonObject().get("key").getAsString(), entry.getAsJsonObject());
            catalog = new Catalog(research);
        }
        return catalog;
    }
}
