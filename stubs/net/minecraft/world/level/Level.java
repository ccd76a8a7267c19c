// Plain stand-in for Minecraft 1.20.1's Level: a map of block states, block entities with their tickers,
// entities, a clock that advances each tick, weather and a random source.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final int MAX_Y = 320;
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final LevelData levelData;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected Level(boolean clientSide, ResourceKey<Level> dimension, LevelData data) { f_46443_ = clientSide; this.dimension = dimension; levelData = data; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public LevelData m_6106_() { return levelData; }
    public long m_46467_() { return levelData.m_6793_(); }
    public long m_46468_() { return levelData.m_6792_(); }
    public abstract MinecraftServer m_7654_();
    public RecipeManager m_7465_() { return m_7654_().m_129894_(); }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    /** The sky is visible from a position when no non-air block stands above it. */
    public boolean m_45527_(BlockPos pos) {
        // Any non-air block, glass too, hides the sky here; Minecraft asks for full sky light.
        for (int y = pos.m_123342_() + 1; y < MAX_Y; y++) if (!m_46859_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return false;
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, Block.f_152402_); }
    /** Replacing a block drops a container's contents and removes its block entity; a block that keeps one
     * gets a new one. The flags only concern clients and neighbours, which this stand-in does not update. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity tile = blockEntities.get(pos);
        if (tile != null && old.m_60734_() != state.m_60734_()) {
            // Every container here is emptied when its block changes; in Minecraft that is left to
            // each block's onRemove.
            if (tile instanceof Container c) for (int i = 0; i < c.m_6643_(); i++) if (!c.m_8020_(i).m_41619_())
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, c.m_8020_(i)));
            m_46747_(pos);
            tile = null;
        }
        if (tile != null) tile.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock eb) m_151523_(eb.m_142194_(pos, state));
        return true;
    }
    /**
     * Always air, with moving ignored; Minecraft sets the fluid's block, so a waterlogged block
     * leaves water.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.f_152402_); }
    public void m_151523_(BlockEntity tile) { if (tile != null) { tile.m_142339_(this); blockEntities.put(tile.m_58899_(), tile); } }
    public void m_46747_(BlockPos pos) { blockEntities.remove(pos); }
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    /**
     * Always true, even for an entity already present; a server level refuses one whose UUID it
     * holds.
     */
    public boolean m_7967_(Entity entity) { entity.m_284535_(this); entities.add(entity); return true; }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        // Tests the position point, where Minecraft tests bounding boxes, so a big entity partly
        // inside is missed here.
        return entities.stream().filter(e -> e != except && !e.m_213877_() && box.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_()) && filter.test(e)).toList();
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6249_(null, box, type::isInstance).stream().map(type::cast).toList(); }
    /** One tick: block entity tickers, then entities; removed entities leave the level. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickContents() {
        // Block entities tick before entities here, the reverse of Minecraft's server tick.
        for (BlockEntity tile : new ArrayList<>(blockEntities.values())) {
            if (blockEntities.get(tile.m_58899_()) != tile || !(tile.m_58900_().m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, tile.m_58900_(), tile.m_58903_());
            if (ticker != null) ticker.m_155252_(this, tile.m_58899_(), tile.m_58900_(), tile);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
