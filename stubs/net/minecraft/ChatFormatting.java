// Plain stand-in for Minecraft 1.20.1's ChatFormatting: the styles this mod applies.
package net.minecraft;

public enum ChatFormatting { DARK_GRAY, DARK_PURPLE, RED, ITALIC }
