// Plain stand-in for Minecraft 1.20.1's ParticleRenderType: how a particle is drawn, by name.
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");
}
