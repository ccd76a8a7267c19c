// Plain stand-in for Minecraft 1.20.1's LightningBolt: a flash that stays a few ticks, then goes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); f_19794_ = true; }
    /**
     * No fire or entity strike here, unlike Minecraft's bolt.
     */
    @Override public void m_8119_() { super.m_8119_(); if (f_19797_ >= 3) m_146870_(); }
}
