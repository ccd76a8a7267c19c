// Plain stand-in for the research host's warping gear: warp from worn and held items.
package tc4revival.content;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.ThaumcraftApi;

public class WarpingGear {
    // Armor, the selected main-hand stack and the offhand each add their item's registered warp.
    public static int equipped(ServerPlayer p) {
        Inventory inv = p.m_150109_();
        return (int) Math.min(Integer.MAX_VALUE, Stream.of(inv.f_35975_, inv.f_35976_, List.of(p.m_21120_(InteractionHand.MAIN_HAND)))
                .flatMap(List<ItemStack>::stream).mapToLong(s -> ThaumcraftApi.getWarp(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()))).sum());
    }
}
