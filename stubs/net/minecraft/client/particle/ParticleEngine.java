// Plain stand-in for Minecraft 1.20.1's ParticleEngine: the providers by particle type, and the live particles.
package net.minecraft.client.particle;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> m_107419_(SpriteSet sprites); }
    private static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();
    static {
        m_107381_(ParticleTypes.f_123760_, (o, level, x, y, z, dx, dy, dz) -> new Particle(level, x, y, z, dx, dy, dz) {
            @Override public ParticleRenderType m_7556_() { return ParticleRenderType.f_107430_; }
        });
    }
    public final List<Particle> particles = new ArrayList<>();
    private ClientLevel level;

    public static <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) { PROVIDERS.put(type, provider); }
    public static <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(type);
        List<TextureAtlasSprite> frames = new ArrayList<>();
        // Frames come from the particle JSON on the classpath, read once at registration, and a
        // missing file leaves the set empty, where the real engine loads sprites on resource
        // reload.
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream("assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json")) {
            if (in != null) JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject().getAsJsonArray("textures")
                    .forEach(t -> frames.add(new TextureAtlasSprite(new ResourceLocation(t.getAsString()))));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        m_107381_(type, registration.m_107419_((age, lifetime) -> frames.get(age * (frames.size() - 1) / lifetime)));
    }

    public void m_107342_(ClientLevel level) { this.level = level; particles.clear(); }
    // Null when no provider is registered for the type.
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) PROVIDERS.get(options.m_6012_());
        Particle p = provider == null ? null : provider.m_6966_(options, level, x, y, z, dx, dy, dz);
        if (p != null) particles.add(p);
        return p;
    }
    public void m_107388_() {
        new ArrayList<>(particles).forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.m_107276_());
    }
}
