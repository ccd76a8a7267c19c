// Plain stand-in for Minecraft 1.20.1's TooltipFlag.
package net.minecraft.world.item;

/**
 * Lacks Minecraft's isAdvanced.
 */
public interface TooltipFlag {}
