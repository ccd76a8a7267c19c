// Plain stand-in for the research host's ThaumcraftApi: the warp each item id carries.
package thaumcraft.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ThaumcraftApi {
    private static final Map<ResourceLocation, Integer> WARP = new HashMap<>();
    public static synchronized void addWarpToItem(ResourceLocation item, int warp) { WARP.put(item, warp); }
    public static synchronized int getWarp(ResourceLocation item) { return WARP.getOrDefault(item, 0); }
}
