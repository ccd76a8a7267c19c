// Plain stand-in for Forge's ModConfig: one mod's config spec of one type, kept in <modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public enum Type { COMMON, CLIENT, SERVER }
    public String fileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }
}
