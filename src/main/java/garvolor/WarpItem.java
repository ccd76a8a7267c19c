/*
 * Defines one item class whose behaviour depends on a kind string: cleanser, amulet, paper or
 * something. Right-clicking with the amulet does nothing. The paper reports the player's warp in
 * chat at once, on the server side only. Other kinds start an eating animation, and their effect
 * runs when use finishes. The warp values come from WarpState and from the player's
 * PlayerKnowledge.
 */
package garvolor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

public class WarpItem extends Item {
    /**
     * Picks the behaviour branch and builds the translation keys for the name and tooltip, for
     * example item.warptheory.cleanser.
     */
    private final String kind;
    public WarpItem(String kind, int stackSize) { super(new Properties().m_41487_(stackSize).m_41497_(Rarity.UNCOMMON)); this.kind = kind; }
    @Override
    public String m_5524_() { return "item.warptheory." + kind; }
    @Override
    public int m_8105_(ItemStack stack) { return kind.equals("cleanser") ? 24 : 32; }
    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.EAT; }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The amulet returns its stack straight away, so no use starts and the finish step never
        // runs for it.
        if (kind.equals("amulet")) return InteractionResultHolder.m_19098_(stack);
        if (kind.equals("paper")) {
            if (player instanceof ServerPlayer p) {
                // The total is read once and drives both the severity message and the consume
                // check below.
                int total = WarpState.total(p);
                PlayerKnowledge k = WarpState.knowledge(p);
                p.m_213846_(Component.m_237115_("chat.warptheory." + WarpRules.severityKey(total)).m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
                p.m_213846_(Component.m_237113_(" (")
                        .m_7220_(Component.m_237113_(k.warp(PlayerKnowledge.WarpKind.PERMANENT) + " ")).m_7220_(Component.m_237115_("chat.warptheory.permanentwarp"))
                        .m_130946_(", " + k.warp(PlayerKnowledge.WarpKind.STICKY) + " ").m_7220_(Component.m_237115_("chat.warptheory.normalwarp"))
                        .m_130946_(", " + k.warp(PlayerKnowledge.WarpKind.TEMPORARY) + " ").m_7220_(Component.m_237115_("chat.warptheory.tempwarp"))
                        .m_130946_(")"));
                // The paper is used up only when total warp is at most 10 and the abilities flag
                // is clear. At a total of 11 or more it stays in hand.
                if (!p.m_150110_().f_35937_ && total <= 10) stack.m_41774_(1);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        // Cleanser and something start a timed use here. Their effects run in the finish method
        // once the use time ends.
        return ItemUtils.m_150959_(level, player, hand);
    }
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        if (user instanceof ServerPlayer p) {
            if (kind.equals("cleanser")) {
                // The total is checked before the purge, so the message shows whether the player
                // had any warp to remove.
                p.m_213846_(Component.m_237115_("chat.warptheory." + (WarpState.total(p) > 0 ? "purge" : "purgefail")));
                WarpState.purge(p);
                level.m_5594_(null, p.m_20183_(), SoundEvents.f_12436_, SoundSource.PLAYERS, 1.0f, 1.0f);
            } else if (kind.equals("something")) {
                // The changes run inside the knowledge update callback, which returns null. The
                // three warp kinds get base amounts of 4, 5 and 5, each plus a random bonus drawn
                // with the same bound. The warp counter is then set to the new total.
                KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), p.m_217043_()::m_188503_, k -> {
                    k.changeWarp(PlayerKnowledge.WarpKind.PERMANENT, 4 + p.m_217043_().m_188503_(4));
                    k.changeWarp(PlayerKnowledge.WarpKind.TEMPORARY, 5 + p.m_217043_().m_188503_(5));
                    k.changeWarp(PlayerKnowledge.WarpKind.STICKY, 5 + p.m_217043_().m_188503_(5));
                    k.setWarpCounter(k.totalWarp());
                    return null;
                });
                p.m_213846_(Component.m_237115_("chat.warptheory.addwarp").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
            }
            // Both cleanser and something use up one item unless the abilities flag is set, and
            // only on the server side.
            if (!p.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        lines.add(Component.m_237115_("tooltip.warptheory." + kind).m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
