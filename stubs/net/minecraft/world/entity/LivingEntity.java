// Plain stand-in for Minecraft 1.20.1's LivingEntity: health from its type's attributes, timed effects, hands
// and the item use that finishes after the item's use duration.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final RandomSource random = RandomSource.m_216327_();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private InteractionHand usedHand;
    private int useTicks;
    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = m_21233_(); }
    public RandomSource m_217043_() { return random; }
    /**
     * Base values only: attribute modifiers never change it here, unlike Minecraft.
     */
    public float m_21233_() { return (float) DefaultAttributes.m_22297_(m_6095_()).m_22245_(Attributes.f_22276_); }
    /**
     * Zero health removes the entity at once, with none of Minecraft's death handling.
     */
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); if (health <= 0) m_146870_(); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /** A stronger or, at the same amplifier, longer instance replaces the one in force. */
    public boolean m_7292_(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.m_19544_());
        if (old != null && (old.m_19564_() > e.m_19564_() || old.m_19564_() == e.m_19564_() && old.m_19557_() >= e.m_19557_())) return false;
        effects.put(e.m_19544_(), e);
        return true;
    }
    public boolean m_21219_() { boolean any = !effects.isEmpty(); effects.clear(); return any; }
    public void m_6672_(InteractionHand hand) { usedHand = hand; useTicks = m_21120_(hand).m_41720_().m_8105_(m_21120_(hand)); }
    @Override public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(e -> !e.tick());
        if (usedHand != null && --useTicks <= 0) {
            InteractionHand hand = usedHand;
            usedHand = null;
            ItemStack stack = m_21120_(hand);
            m_21008_(hand, stack.m_41720_().m_5922_(stack, m_9236_(), this));
        }
    }
    /**
     * Jump boost never lessens this damage here, as it does in Minecraft.
     */
    @Override protected void land(float fallDistance) { if (fallDistance > 3) m_21153_(health - (float) Math.ceil(fallDistance - 3)); }
}
