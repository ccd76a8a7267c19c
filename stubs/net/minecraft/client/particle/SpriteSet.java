// Plain stand-in for Minecraft 1.20.1's SpriteSet: a particle type's frames, picked by age over lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet { TextureAtlasSprite m_5819_(int age, int lifetime); }
