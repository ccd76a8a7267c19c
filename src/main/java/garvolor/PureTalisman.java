/*
 * A one-stack Curios talisman that, while worn by a server player, may periodically queue a warp
 * event and then remove warp.
 */
package garvolor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class PureTalisman extends WarpItem implements ICurioItem {
   public PureTalisman() {
      super("amulet", 1);
   }

   public void curioTick(SlotContext context, ItemStack stack) {
      // Runs only for server players and only on ticks where the player's f_19797_ counter is a
      // positive multiple of 500.
      if (context.entity() instanceof ServerPlayer player && player.f_19797_ > 0 && player.f_19797_ % 500 == 0) {
         int warp = WarpState.total(player);
         // The chance grows with the square root of warp. With warp 25 the draw bounded by 100
         // must be at most 5.
         if (warp > 0 && player.m_217043_().m_188503_(100) <= Math.sqrt(warp)) {
            WarpRules.Event event = WarpState.queueOne(player, warp);
            // Removes the queued event's cost, or 1 warp when queueOne returned null.
            WarpState.remove(player, event == null ? 1 : event.cost());
         }
      }
   }
}
