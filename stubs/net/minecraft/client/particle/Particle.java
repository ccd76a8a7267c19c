// Plain stand-in for Minecraft 1.20.1's Particle: moves with its speed, lands on solid blocks, lives its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected int f_107225_;
    protected float rCol = 1, gCol = 1, bCol = 1, width = 0.2F, height = 0.2F;
    private int age;
    private boolean removed;
    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4 / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }
    protected Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        this(level, x, y, z);
        f_107215_ = dx; f_107216_ = dy; f_107217_ = dz;
    }
    public abstract ParticleRenderType m_7556_();
    public void m_107253_(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
    public void m_107250_(float w, float h) { width = w; height = h; }
    public AABB m_107277_() { return new AABB(f_107212_ - width / 2, f_107213_, f_107214_ - width / 2, f_107212_ + width / 2, f_107213_ + height, f_107214_ + width / 2); }
    public boolean m_107276_() { return !removed; }
    public void m_107274_() { removed = true; }
    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (age++ >= f_107225_) { m_107274_(); return; }
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= 0.98; f_107216_ *= 0.98; f_107217_ *= 0.98;
    }
    /**
     * Only checks the block at the new height while falling and snaps the particle onto its top,
     * unlike the real move, which collides the bounding box on every axis.
     */
    public void m_6257_(double dx, double dy, double dz) {
        f_107212_ += dx; f_107214_ += dz;
        BlockPos at = BlockPos.m_274561_(f_107212_, f_107213_ + dy, f_107214_);
        f_107218_ = dy < 0 && f_107208_.m_8055_(at).m_280555_();
        f_107213_ = f_107218_ ? at.m_123342_() + 1 : f_107213_ + dy;
    }
}
