// Plain stand-in for Minecraft 1.20.1's SoundSource.
package net.minecraft.sounds;

/**
 * Fewer constants, in another order, than Minecraft's, which also has MUSIC, RECORDS, NEUTRAL and
 * VOICE.
 */
public enum SoundSource { MASTER, HOSTILE, PLAYERS, AMBIENT, BLOCKS, WEATHER }
