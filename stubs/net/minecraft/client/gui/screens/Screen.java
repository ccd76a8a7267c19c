// Plain stand-in for Minecraft 1.20.1's Screen: the open screen a page is drawn on.
package net.minecraft.client.gui.screens;

public class Screen {}
