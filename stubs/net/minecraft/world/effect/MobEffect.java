// Plain stand-in for Minecraft 1.20.1's MobEffect.
package net.minecraft.world.effect;

public record MobEffect(String name) {}
