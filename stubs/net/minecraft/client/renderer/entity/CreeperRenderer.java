// Plain stand-in for Minecraft 1.20.1's CreeperRenderer: the renderer of creepers.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends EntityRenderer<Creeper> {
    public CreeperRenderer(EntityRendererProvider.Context context) { super(context); }
}
