// Plain stand-in for Minecraft 1.20.1's ParticleTypes: the vanilla particle types this mod uses.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123760_ = BuiltInRegistries.f_257034_.register(new ResourceLocation("portal"), new SimpleParticleType(false));
}
