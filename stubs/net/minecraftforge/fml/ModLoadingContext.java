// Plain stand-in for Forge's ModLoadingContext: the mod being constructed, its bus and its configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

public record ModLoadingContext(String modId, IEventBus bus) {
    static ModLoadingContext current;
    public static ModLoadingContext get() { return current; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, modId)); }
}
