// Plain stand-in for Minecraft 1.20.1's LocalPlayer: the client's own player; system messages go to its chat.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(EntityType.f_20532_, level, profile); }
    @Override public void m_213846_(Component message) { Minecraft.m_91087_().chat.add(message); }
}
