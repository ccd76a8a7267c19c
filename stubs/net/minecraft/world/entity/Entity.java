// Plain stand-in for Minecraft 1.20.1's Entity: position, motion with gravity that lands on blocks that
// block motion, fall distance, rotation, tick count and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yHeadRot;
    private boolean removed;
    private Component customName;
    private final CompoundTag persistentData = new CompoundTag();
    public boolean f_19861_, f_19794_;
    public float f_19789_;
    public boolean f_19864_;
    public int f_19797_;
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void m_284535_(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID id) { uuid = id; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public float m_6080_() { return yHeadRot; }
    public void m_5616_(float r) { yHeadRot = r; }
    public void m_6593_(Component name) { customName = name; }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    /**
     * Every entity falls and moves here, and noPhysics halts all motion; in Minecraft the base
     * Entity.tick moves nothing and noPhysics only skips collision.
     */
    public void m_8119_() { f_19797_++; if (!f_19794_) move(); }
    /** Gravity 0.08 and drag 0.98; the entity stops on the first block below that blocks motion. */
    protected void move() {
        double dy = motion.f_82480_ - 0.08, ny = y + dy;
        BlockPos below = BlockPos.m_274561_(x + motion.f_82479_, Math.ceil(y) - 1, z + motion.f_82481_);
        while (dy < 0 && below.m_123342_() > Math.floor(ny) && !level.m_8055_(below).m_280555_()) below = below.m_7495_();
        // Horizontal motion passes through blocks here; Minecraft stops it at walls.
        x += motion.f_82479_; z += motion.f_82481_;
        if (dy < 0 && level.m_8055_(below).m_280555_()) {
            y = below.m_123342_() + 1;
            f_19861_ = true;
            land(f_19789_);
            f_19789_ = 0;
            motion = new Vec3(motion.f_82479_ * 0.6, 0, motion.f_82481_ * 0.6);
        } else {
            y = ny;
            f_19861_ = false;
            if (dy < 0) f_19789_ -= dy;
            motion = new Vec3(motion.f_82479_ * 0.91, dy * 0.98, motion.f_82481_ * 0.91);
        }
    }
    protected void land(float fallDistance) {}
}
