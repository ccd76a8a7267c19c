// Plain stand-in for Forge's Dist: the physical side a program runs as.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
