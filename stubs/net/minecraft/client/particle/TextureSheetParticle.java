// Plain stand-in for Minecraft 1.20.1's TextureSheetParticle: a square particle showing one sprite frame.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    protected void m_108337_(TextureAtlasSprite sprite) { f_108321_ = sprite; }
}
