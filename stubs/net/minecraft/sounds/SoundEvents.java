// Plain stand-in for Minecraft 1.20.1's SoundEvents: the sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12436_ = new SoundEvent(new ResourceLocation("entity.splash_potion.break")),
            f_11913_ = new SoundEvent(new ResourceLocation("entity.generic.explode")), f_11837_ = new SoundEvent(new ResourceLocation("entity.creeper.primed"));
}
