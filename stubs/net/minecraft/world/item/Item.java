// Plain stand-in for Minecraft 1.20.1's Item: stack size, rarity, use and the eat action.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public static class Properties {
        int maxStack = 64;
        Rarity rarity = Rarity.COMMON;
        public Properties m_41487_(int n) { maxStack = n; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
    }
    /**
     * Nothing reads the stack size or rarity back, unlike Minecraft's getMaxStackSize and
     * getRarity.
     */
    private final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    @Override public Item m_5456_() { return this; }
    public String m_5524_() { var id = BuiltInRegistries.f_257033_.m_7981_(this); return "item." + id.m_135827_() + "." + id.m_135815_(); }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) { return stack; }
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}
    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this)); }
}
