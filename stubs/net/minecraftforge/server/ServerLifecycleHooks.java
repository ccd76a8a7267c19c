// Plain stand-in for Forge's ServerLifecycleHooks: the server that runs now.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * Forge sets this itself; here callers assign it.
     */
    public static MinecraftServer current;
    public static MinecraftServer getCurrentServer() { return current; }
}
