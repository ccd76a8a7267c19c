// Plain stand-in for the research host's ResearchCraftingArtwork: a row per recipe key, with its page-recipe index entry.
package tc4revival.client;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;

import tc4revival.research.ResearchPage;

public class ResearchCraftingArtwork {
    private static final Map<String, JsonObject> INDEX = new HashMap<>();
    public static void draw(Screen screen, GuiGraphics graphics, ResearchPage page, int recipe, int x, int y, int mouseX, int mouseY) {
        synchronized (INDEX) {
            if (INDEX.isEmpty()) ResourceManager.listJson("research_page_recipes").values().forEach(f -> f.getAsJsonArray("entries").forEach(e ->
                    INDEX.put(e.getAsJsonObject().get("class").getAsString() + " " + e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject())));
        }
        graphics.text(page.type().name(), x, y);
        for (String key : page.recipes().keys()) {
            JsonObject entry = INDEX.get(page.recipes().recipeClass() + " " + key), data = entry == null ? null : entry.getAsJsonObject("data");
            graphics.text(key, x, y += 10);
            graphics.text(data == null ? "missing" : data.get("kind").getAsString() + " -> " + data.getAsJsonObject("output").getAsJsonObject("stack").get("item").getAsString(), x + 120, y);
        }
    }
}
