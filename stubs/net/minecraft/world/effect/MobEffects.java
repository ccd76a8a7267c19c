// Plain stand-in for Minecraft 1.20.1's MobEffects: the effects this mod applies.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect("poison"), f_19603_ = new MobEffect("jump_boost"),
            f_19604_ = new MobEffect("nausea"), f_19610_ = new MobEffect("blindness");
}
