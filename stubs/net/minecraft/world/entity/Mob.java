// Plain stand-in for Minecraft 1.20.1's Mob: a living entity that can be leashed; vanilla animals, bats and
// the wither are plain mobs here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private Entity leashHolder;
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public boolean m_21523_() { return leashHolder != null; }
    public void m_21463_(Entity holder, boolean broadcast) { leashHolder = holder; }
}
