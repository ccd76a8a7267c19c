/*
 * Generates the mod's data and asset files as a data provider: item models, the block atlas
 * entries for their textures, a particle definition, a necklace tag, recipes in normal and easy
 * variants, a research catalog, research pages and recipe display rows. Each file goes through
 * save, which turns the nested maps into JSON, writes it through the cache and returns the write's
 * future. Save also converts every file under data/warptheory/recipes/ into a display row in
 * pageRecipes. Because that list fills up as a side effect, the research_page_recipes file must be
 * saved after all recipes, and the run method does this.
 */
package garvolor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.data.event.GatherDataEvent;

/**
 * Holds per-run state in pageRecipes, so one instance should serve a single generation run.
 */
public class WarpData implements DataProvider {
    private final PackOutput output;
    private static final Gson JSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Display rows collected by displayRecipe as recipes are saved, then written as the entries of
     * research_page_recipes/main.json.
     */
    private final List<Object> pageRecipes = new ArrayList<>();

    public WarpData(PackOutput output) { this.output = output; }

    /**
     * Registers a fresh provider on the event's generator with the run flag set to true, so it
     * always runs.
     */
    public static void gather(GatherDataEvent event) {
        event.getGenerator().addProvider(true, new WarpData(event.getGenerator().getPackOutput()));
    }

    @Override
    public String m_6055_() {
        return "Warp Theory recipes, research and models";
    }

    /**
     * The path prefix test sends every recipe file, including the easy variants, into the
     * page-recipe list before it is written. The returned future is one of the jobs the run method
     * joins.
     */
    private CompletableFuture<?> save(CachedOutput cache, String path, Object data) {
        if (path.startsWith("data/warptheory/recipes/")) displayRecipe(path, data);
        return DataProvider.m_253162_(cache, JSON.toJsonTree(data), output.m_245114_().resolve(path));
    }

    /**
     * Accepts both the plain form {"item":…} and the wrapped infusion form
     * {"ingredient":{"item":…}}. For example, {"ingredient":{"item":"minecraft:diamond"}} becomes
     * a stack entry with item minecraft:diamond and count 1, because a missing count defaults to
     * 1.
     */
    private static Object displayItem(JsonObject ingredient) {
        if (ingredient.has("ingredient")) ingredient = ingredient.getAsJsonObject("ingredient");
        return obj("kind", "stack", "stack", obj("item", ingredient.get("item").getAsString(), "count", ingredient.has("count") ? ingredient.get("count").getAsInt() : 1));
    }

    /**
     * Reads the recipe back as a JSON tree so it can use the same fields that were written. The
     * type suffix picks the layout: crucible gives a single catalyst, infusion gives its
     * components plus a centre input and instability, and any other type becomes an
     * arcane_shapeless row whose vis is copied into aspects.
     */
    private void displayRecipe(String path, Object value) {
        JsonObject recipe = JSON.toJsonTree(value).getAsJsonObject();
        String type = recipe.get("type").getAsString();
        Map<String, Object> row = obj("research", recipe.get("research").getAsString(), "output", displayItem(recipe.getAsJsonObject("result")));
        if (type.endsWith(":crucible")) {
            row.put("kind", "crucible");
            row.put("catalyst", displayItem(recipe.getAsJsonObject("catalyst")));
            row.put("aspects", recipe.get("aspects"));
        } else {
            List<Object> parts = new ArrayList<>();
            // Infusion recipes keep their parts under "components" and other recipes under
            // "ingredients". A recipe without the matching array fails here.
            for (JsonElement ingredient : recipe.getAsJsonArray(type.endsWith(":infusion") ? "components" : "ingredients")) parts.add(displayItem(ingredient.getAsJsonObject()));
            row.put("ingredients", obj("kind", "sequence", "elements", parts));
            if (type.endsWith(":infusion")) {
                row.put("kind", "infusion");
                row.put("input", displayItem(recipe.getAsJsonObject("center")));
                row.put("instability", recipe.get("instability"));
                row.put("aspects", recipe.get("aspects"));
            } else {
                row.put("kind", "arcane_shapeless");
                row.put("aspects", recipe.get("vis"));
            }
        }
        // The key is the file name minus its five-character ".json" suffix, so
        // data/warptheory/recipes/something_cod_easy.json gives warptheory:something_cod_easy.
        pageRecipes.add(obj("key", "warptheory:" + path.substring(path.lastIndexOf('/') + 1, path.length() - 5), "class", "modern", "data", row));
    }

    /**
     * Builds an ordered map from alternating key and value arguments. LinkedHashMap keeps the JSON
     * fields in argument order. A repeated key keeps its last value. A non-String key throws
     * ClassCastException, and an odd argument count throws on the missing value.
     */
    private static Map<String, Object> obj(Object... pairs) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, Object> ingredient(String item) { return obj("item", item); }
    /**
     * The wrapped form used for infusion centres and components. displayItem unwraps it.
     */
    private static Map<String, Object> infusionIngredient(String item) { return obj("ingredient", ingredient(item)); }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        List<CompletableFuture<?>> jobs = new ArrayList<>();
        // Each pair is an item name and its texture name. The same array feeds the item models and
        // the atlas sources, so the two always list the same textures.
        String[][] models = {{"pure_tear", "itemcleanser"}, {"pure_talisman", "itemamulet"}, {"something", "itemsomething"}, {"litmus_paper", "itempaper"}};
        for (String[] m : models) jobs.add(save(cache, "assets/warptheory/models/item/" + m[0] + ".json", obj("parent", "minecraft:item/generated", "textures", obj("layer0", "warptheory:items/" + m[1]))));
        jobs.add(save(cache, "assets/minecraft/atlases/blocks.json", obj("sources", Arrays.stream(models).map(model -> obj("type", "minecraft:single", "resource", "warptheory:items/" + model[1])).toList())));
        jobs.add(save(cache, "assets/warptheory/particles/blood.json", obj("textures", List.of("minecraft:drip_hang", "minecraft:drip_fall", "minecraft:drip_land"))));
        jobs.add(save(cache, "data/curios/tags/items/necklace.json", obj("replace", false, "values", List.of("warptheory:pure_talisman"))));
        // Writes every recipe twice. The false pass writes the base file names and the true pass
        // adds "_easy". Each file carries a warptheory:easy_recipes condition with its own flag.
        for (boolean easy : List.of(false, true)) {
            String suffix = easy ? "_easy" : "";
            List<Map<String, Object>> conditions = List.of(obj("type", "warptheory:easy_recipes", "easy", easy));
            List<String> tearParts = easy ? List.of("thaumcraft:salis_mundus", "thaumcraft:salis_mundus", "minecraft:quartz", "minecraft:quartz") : List.of("thaumcraft:salis_mundus", "minecraft:ghast_tear", "minecraft:diamond", "minecraft:quartz", "thaumcraft:salis_mundus", "minecraft:ghast_tear", "minecraft:diamond", "minecraft:quartz");
            List<String> amuletParts = easy ? List.of("warptheory:pure_tear", "minecraft:gold_ingot", "warptheory:pure_tear", "minecraft:gold_ingot") : List.of("warptheory:pure_tear", "minecraft:gold_ingot", "minecraft:diamond", "thaumcraft:salis_mundus", "warptheory:pure_tear", "minecraft:gold_ingot", "minecraft:diamond", "thaumcraft:salis_mundus");
            jobs.add(save(cache, "data/warptheory/recipes/pure_tear" + suffix + ".json", obj("type", "thaumcraft:infusion", "conditions", conditions, "research", "warptheory:WARPCLEANSER", "instability", 5, "aspects", obj("alienis", 16, "permutatio", 16), "center", infusionIngredient(easy ? "minecraft:ghast_tear" : "minecraft:nether_star"), "components", tearParts.stream().map(WarpData::infusionIngredient).toList(), "result", obj("item", "warptheory:pure_tear"))));
            jobs.add(save(cache, "data/warptheory/recipes/pure_talisman" + suffix + ".json", obj("type", "thaumcraft:infusion", "conditions", conditions, "research", "warptheory:WARPAMULET", "instability", 10, "aspects", obj("alienis", 32, "permutatio", 32, "praecantatio", 64), "center", infusionIngredient("thaumcraft:mundane_amulet"), "components", amuletParts.stream().map(WarpData::infusionIngredient).toList(), "result", obj("item", "warptheory:pure_talisman"))));
            // Writes four crucible recipes that differ only in the catalyst meat and all give the
            // same result.
            for (String meat : List.of("chicken", "beef", "porkchop", "cod")) jobs.add(save(cache, "data/warptheory/recipes/something_" + meat + suffix + ".json", obj("type", "thaumcraft:crucible", "conditions", conditions, "research", "warptheory:WARPSOMETHING", "catalyst", ingredient("minecraft:" + meat), "aspects", easy ? obj("alienis", 8) : obj("alienis", 16, "permutatio", 8), "result", obj("item", "warptheory:something"))));
            jobs.add(save(cache, "data/warptheory/recipes/litmus_paper" + suffix + ".json", obj("type", "thaumcraft:arcane", "conditions", conditions, "research", "warptheory:WARPPAPER", "mode", "shapeless", "vis", obj("aqua", easy ? 4 : 8), "ingredients", easy ? List.of(ingredient("minecraft:paper"), ingredient("thaumcraft:salis_mundus")) : List.of(ingredient("thaumcraft:salis_mundus"), ingredient("minecraft:paper"), ingredient("thaumcraft:salis_mundus")), "result", obj("item", "warptheory:litmus_paper"))));
        }
        // The positional arguments are key, category, icon item, column, row, complexity, aspects
        // and parents. WARPAMULET's parent is the namespaced WARPCLEANSER key, so it follows the
        // cleanser entry.
        Map<String, Object> cleanser = research("WARPCLEANSER", "ELDRITCH", "pure_tear", -3, -1, 2, obj("alienis", 6, "permutatio", 3), List.of("ELDRITCHMAJOR"));
        Map<String, Object> amulet = research("WARPAMULET", "ELDRITCH", "pure_talisman", -4, 1, 3, obj("alienis", 6, "permutatio", 3, "praecantatio", 3), List.of("warptheory:WARPCLEANSER"));
        Map<String, Object> chunk = research("WARPSOMETHING", "ALCHEMY", "something", -2, -5, 1, obj("alienis", 3), List.of());
        // The two alchemy entries are marked hidden and list aspect triggers. Only this one also
        // sets a warp value of 2.
        chunk.put("isHidden", true);
        chunk.put("aspectTriggers", List.of("alienis", "corpus", "permutatio"));
        chunk.put("warp", 2);
        Map<String, Object> paper = research("WARPPAPER", "ALCHEMY", "litmus_paper", 0, -5, 2, obj("alienis", 3, "praecantatio", 3), List.of());
        paper.put("isHidden", true);
        paper.put("aspectTriggers", List.of("alienis", "praecantatio", "sensus"));
        jobs.add(save(cache, "data/warptheory/research_catalog/main.json", obj("format", 1, "categories", List.of(
                obj("key", "ELDRITCH", "icon", "thaumcraft:textures/misc/r_eldritch.png", "background", "thaumcraft:textures/gui/gui_researchbackeldritch.png", "research", List.of(cleanser, amulet)),
                obj("key", "ALCHEMY", "icon", "thaumcraft:textures/misc/r_crucible.png", "background", "thaumcraft:textures/gui/gui_researchback.png", "research", List.of(chunk, paper))))));
        List<Object> pages = new ArrayList<>();
        pages.add(pages("WARPCLEANSER", "warpcleanser", "INFUSION_CRAFTING", List.of("pure_tear", "pure_tear_easy")));
        pages.add(pages("WARPAMULET", "warpamulet", "INFUSION_CRAFTING", List.of("pure_talisman", "pure_talisman_easy")));
        pages.add(pages("WARPPAPER", "warppaper", "ARCANE_CRAFTING", List.of("litmus_paper", "litmus_paper_easy")));
        pages.add(pages("WARPSOMETHING", "warpsomething", "CRUCIBLE_CRAFTING", List.of("something_chicken", "something_beef", "something_porkchop", "something_cod", "something_chicken_easy", "something_beef_easy", "something_porkchop_easy", "something_cod_easy")));
        jobs.add(save(cache, "data/warptheory/research_pages/main.json", obj("format", 1, "entries", pages)));
        // Saved last so that pageRecipes already holds a row from every recipe save above.
        jobs.add(save(cache, "data/warptheory/research_page_recipes/main.json", obj("format", 1, "entries", pageRecipes)));
        // The returned future completes only when every queued write has completed.
        return CompletableFuture.allOf(jobs.toArray(CompletableFuture[]::new));
    }

    /**
     * pageCount is fixed at 2, which matches the text page and recipe page that pages builds for
     * each key.
     */
    private static Map<String, Object> research(String key, String category, String item, int x, int y, int complexity, Map<String, Object> aspects, List<String> parents) {
        return obj("key", "warptheory:" + key, "category", category, "displayColumn", x, "displayRow", y, "complexity", complexity, "aspects", aspects, "parents", parents, "pageCount", 2, "icon_item", obj("item", "warptheory:" + item, "count", 1));
    }

    /**
     * Drops entries ending in "_easy" before namespacing. For example, the eight WARPSOMETHING
     * names reduce to warptheory:something_chicken, _beef, _porkchop and _cod.
     */
    private static Object pages(String key, String text, String type, List<String> recipes) {
        return obj("key", "warptheory:" + key, "pages", List.of(
                obj("type", "TEXT", "text", "research.warptheory." + text),
                obj("type", "warptheory:recipe", "data", obj("recipe_type", type, "recipes", recipes.stream().filter(s -> !s.endsWith("_easy")).map(s -> "warptheory:" + s).toList()))));
    }
}
