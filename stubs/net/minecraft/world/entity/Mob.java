// Plain stand-in for Minecraft 1.20.1's Mob: vanilla animals, bats and the wither are plain mobs here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    /** Nothing leashes mobs in this stand-in. */
    public boolean m_21523_() { return false; }
}
