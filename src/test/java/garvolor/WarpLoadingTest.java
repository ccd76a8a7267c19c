/*
 * Checks what loading the mod on a dedicated server produces. It covers the registered content and
 * tab, the generated recipe and research data, the recipe variant the config selects, friend names
 * read from a config file, and a config value read back from the TOML file. Tests that change a
 * config value or file restore it in a finally block or at their end.
 */
package garvolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tc4revival.research.ResearchCatalogs;

class WarpLoadingTest {
    @BeforeAll
    static void load() { ModLoader.load(Dist.DEDICATED_SERVER); }

    @Test
    void loadingRegistersTheModContent() {
        // Exactly these four paths in that registry's warptheory namespace; adding or removing one
        // fails the check.
        assertEquals(Set.of("pure_tear", "something", "litmus_paper", "pure_talisman"), BuiltInRegistries.f_257033_.m_6566_().stream()
                .filter(id -> id.m_135827_().equals("warptheory")).map(ResourceLocation::m_135815_).collect(Collectors.toSet()));
        assertEquals(Content.VANISH.get(), BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("warptheory", "vanish")));
        // The same "vanish" id resolves in two registries, to VANISH in one and SNAPSHOT in the
        // other.
        assertEquals(Content.SNAPSHOT.get(), BuiltInRegistries.f_257049_.m_7745_(new ResourceLocation("warptheory", "vanish")));
        assertEquals(Content.BLOOD.get(), BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation("warptheory", "blood")));
        assertEquals(4, Content.TAB.get().m_260957_().size());
        assertEquals(100F, Content.FRIEND.get().m_20615_(new MinecraftServer().m_129783_()).m_21233_());
    }

    @Test
    void generatedDataHoldsRecipesResearchAndPages() throws Exception {
        // 14 recipe files, while each setting loads 7 of them, all normal or all _easy.
        assertEquals(14, ResourceManager.listJson("recipes").size());
        assertEquals(Set.of("warptheory:WARPCLEANSER", "warptheory:WARPAMULET", "warptheory:WARPPAPER", "warptheory:WARPSOMETHING"), ResearchCatalogs.catalog().keys());
        JsonObject pages = ResourceManager.listJson("research_pages").get(new ResourceLocation("warptheory", "main"));
        // The second page of the first entry lists pure_tear alone.
        assertEquals("[\"warptheory:pure_tear\"]", pages.getAsJsonArray("entries").get(0).getAsJsonObject().getAsJsonArray("pages")
                .get(1).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("recipes").toString());
        String recipes = ResourceManager.listJson("research_page_recipes").get(new ResourceLocation("warptheory", "main")).toString();
        assertTrue(recipes.contains("\"key\":\"warptheory:pure_tear\"") && recipes.contains("\"key\":\"warptheory:something_cod_easy\""));
    }

    @Test
    void onlyTheConfiguredRecipeVariantLoads() {
        RecipeManager recipes = new RecipeManager();
        for (boolean easy : new boolean[]{false, true}) {
            WarpConfig.EASY.set(easy);
            recipes.load();
            assertEquals(7, recipes.ids().size());
            // With easy false every id lacks the suffix; with easy true every id has it.
            assertTrue(recipes.ids().stream().allMatch(id -> id.m_135815_().endsWith("_easy") == easy));
        }
        // Set back so the other tests load the normal recipes.
        WarpConfig.EASY.set(false);
    }

    @Test
    void friendNamesComeFromTheConfigFileFirst() throws Exception {
        Path names = Files.createDirectories(FMLPaths.CONFIGDIR.get().resolve("warptheory")).resolve("normal.txt");
        // The expected pattern puts the "-" syllable first and capitalised, any number of plain
        // ones after it, and the "+" syllable last. The "#" line is not used as a syllable.
        Files.writeString(names, "# one syllable in each group\n-zo\nmi\n+ra\n");
        try {
            assertTrue(FriendNames.compose(RandomSource.m_216335_(5L)).matches("Zo(mi)*ra"));
        } finally {
            // Deleted in finally so other tests compose from the default names.
            Files.delete(names);
        }
    }

    @Test
    void theUsersConfigValueIsWhatWarpConfigReturns() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("warptheory-common.toml");
        String before = Files.readString(file);
        try {
            // Only the multiplier line is rewritten; the reload must then report 7, and the
            // original text is written back afterwards.
            Files.writeString(file, before.replaceAll("permanentMultiplier = \\d+", "permanentMultiplier = 7"));
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
            assertEquals(7, WarpConfig.MULTIPLIER.get());
        } finally {
            Files.writeString(file, before);
        }
    }
}
