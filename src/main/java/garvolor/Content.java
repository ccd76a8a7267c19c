/*
 * Sets up the deferred registers for the "warptheory" namespace and declares every item, block,
 * block entity type, entity type, particle type and creative tab the other classes look up through
 * get(). Each entry holds a supplier that runs only when Forge fills that registry, so the objects
 * exist only after registration. The block entity type reads the VANISH block and the tab reads
 * CLEANSER and the ITEMS entries, so both depend on those being registered first.
 */
package garvolor;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Content {
   /**
    * Every register shares the "warptheory" namespace, so each registry name below becomes
    * "warptheory:<name>".
    */
   public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "warptheory");
   public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "warptheory");
   public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "warptheory");
   public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "warptheory");
   public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "warptheory");
   public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "warptheory");
   /**
    * The first argument is the registry name, and the WarpItem arguments are separate values, so
    * "pure_tear" and "cleanser" are not required to match.
    */
   public static final RegistryObject<Item> CLEANSER = ITEMS.register("pure_tear", () -> new WarpItem("cleanser", 16));
   public static final RegistryObject<Item> SOMETHING = ITEMS.register("something", () -> new WarpItem("something", 64));
   public static final RegistryObject<Item> PAPER = ITEMS.register("litmus_paper", () -> new WarpItem("paper", 64));
   public static final RegistryObject<Item> AMULET = ITEMS.register("pure_talisman", PureTalisman::new);
   public static final RegistryObject<VanishingBlock> VANISH = BLOCKS.register("vanish", VanishingBlock::new);
   /**
    * The type accepts only the VANISH block, and VanishingBlock's ticker looks up this same object
    * to match Snapshot ticks.
    */
   public static final RegistryObject<BlockEntityType<VanishingBlock.Snapshot>> SNAPSHOT = TILES.register(
      "vanish",
      () -> BlockEntityType.Builder.m_155273_(VanishingBlock.Snapshot::new, VANISH.get()).m_58966_(null)
   );
   /**
    * Sized 0.6 by 1.7; WarpClient gives this type a creeper renderer.
    */
   public static final RegistryObject<EntityType<PassiveCreeper>> FRIEND = ENTITIES.register(
      "friend",
      () -> EntityType.Builder.m_20704_(PassiveCreeper::new, MobCategory.CREATURE).m_20699_(0.6F, 1.7F).m_20712_("warptheory:friend")
   );
   /**
    * Used by WarpClient both to spawn blood drops and to register their sprite provider.
    */
   public static final RegistryObject<SimpleParticleType> BLOOD = PARTICLES.register("blood", () -> new SimpleParticleType(false));
   /**
    * The tab lists every entry of ITEMS in registration order and uses a CLEANSER stack as its
    * icon, so new items appear in it without edits here.
    */
   public static final RegistryObject<CreativeModeTab> TAB = TABS.register(
      "main",
      () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("Warp Theory"))
            .m_257737_(() -> new ItemStack(CLEANSER.get()))
            .m_257501_((params, output) -> ITEMS.getEntries().forEach(item -> output.m_246326_(item.get())))
            .m_257652_()
   );
}
