// Plain stand-in for the research host's ResearchPageRenderers: page renderer factories by page type.
package thaumcraft.api.client;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public class ResearchPageRenderers {
    public record Bounds(int x, int y) {}
    public record Context(Screen screen, Bounds bounds) {}
    public interface PageRenderer { void render(Context context, GuiGraphics graphics, int mouseX, int mouseY, float partialTick); }
    private static final Map<ResourceLocation, Function<JsonObject, PageRenderer>> FACTORIES = new HashMap<>();
    public static void register(ResourceLocation type, Function<JsonObject, PageRenderer> factory) { FACTORIES.put(type, factory); }
    // The renderer of a page of this type, made from the page's data.
    public static Optional<PageRenderer> get(ResourceLocation type, JsonObject data) { return Optional.ofNullable(FACTORIES.get(type)).map(f -> f.apply(data)); }
}
