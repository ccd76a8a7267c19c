// Plain stand-in for Minecraft 1.20.1's Creeper: swells while ignited or told to, and explodes (leaves the
// level) after 30 ticks of swelling.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    private boolean ignited;
    private int swell, swellDir = -1;
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder m_32318_() { return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20D).m_22268_(Attributes.f_22279_, 0.25D); }
    public int m_32310_() { return swellDir; }
    public void m_32283_(int dir) { swellDir = dir; }
    public void m_32312_() { ignited = true; }
    public boolean m_32311_() { return ignited; }
    @Override public void m_8119_() {
        if (m_32311_()) m_32283_(1);
        swell = Math.max(0, swell + m_32310_());
        // Only removal: no explosion, block damage or hurt entities, unlike Minecraft.
        if (swell >= 30) m_146870_();
        super.m_8119_();
    }
}
