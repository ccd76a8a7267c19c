// Plain stand-in for Minecraft 1.20.1's MobEffectInstance: an effect with its remaining duration, amplifier
// and Forge's curative items (milk by default).
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MobEffectInstance {
    private final MobEffect effect;
    /**
     * No infinite case: -1 runs out on the first tick here, where Minecraft treats it as endless.
     */
    private int duration;
    private final int amplifier;
    private List<ItemStack> curativeItems = new ArrayList<>(List.of(new ItemStack(Items.f_42455_)));
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public List<ItemStack> getCurativeItems() { return curativeItems; }
    public void setCurativeItems(List<ItemStack> items) { curativeItems = items; }
    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() { return --duration > 0; }
}
