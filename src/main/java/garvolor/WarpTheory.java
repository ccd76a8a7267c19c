/*
 * Mod entry point for "warptheory". Its constructor registers the content registers and listeners
 * on the mod bus, including friend attributes, data generation and common setup. It also registers
 * the common config and recipe condition serializer, subscribes WarpEvents to the game event bus
 * and starts networking.
 */
package garvolor;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import thaumcraft.api.ThaumcraftApi;

@Mod("warptheory")
public class WarpTheory {
    public WarpTheory() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        Content.ITEMS.register(bus);
        Content.BLOCKS.register(bus);
        Content.TILES.register(bus);
        Content.ENTITIES.register(bus);
        Content.PARTICLES.register(bus);
        Content.TABS.register(bus);
        // The friend uses the creeper attribute set with max health raised to 100.
        bus.addListener((EntityAttributeCreationEvent e) -> e.put(Content.FRIEND.get(),
                Creeper.m_32318_().m_22268_(Attributes.f_22276_, 100D).m_22265_()));
        bus.addListener(WarpData::gather);
        // enqueueWork defers the item warp registration to the main thread after parallel setup.
        bus.addListener((FMLCommonSetupEvent e) -> e.enqueueWork(() ->
                ThaumcraftApi.addWarpToItem(Content.SOMETHING.getId(), 1)));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WarpConfig.SPEC);
        CraftingHelper.register(new WarpRecipeCondition.Serializer());
        MinecraftForge.EVENT_BUS.register(WarpEvents.class);
        WarpNetwork.init();
    }
}
