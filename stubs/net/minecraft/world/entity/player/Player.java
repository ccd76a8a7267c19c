// Plain stand-in for Minecraft 1.20.1's Player: a profile, abilities and an inventory that holds its hands.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    /**
     * Takes the profile id as is; Minecraft's Player makes an offline id from the name when the
     * profile has none.
     */
    protected Player(EntityType<? extends Player> type, Level level, GameProfile profile) { super(type, level); this.profile = profile; m_20084_(profile.getId()); }
    public GameProfile m_36316_() { return profile; }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }
    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0); }
    @Override public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack); else inventory.f_35976_.set(0, stack); }
    public abstract void m_213846_(Component message);
}
