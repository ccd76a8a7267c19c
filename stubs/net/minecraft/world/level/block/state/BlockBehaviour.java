// Plain stand-in for Minecraft 1.20.1's BlockBehaviour: the block properties this mod sets and reads.
package net.minecraft.world.level.block.state;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;

public abstract class BlockBehaviour {
    public interface StatePredicate { boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos); }
    public static class Properties {
        public boolean hasCollision = true, canOcclude = true, air, noLoot;
        public FluidState fluid = FluidState.EMPTY;
        /**
         * Both default to plain collision in this stub, while vanilla requires a motion-blocking
         * state with a full collision shape.
         */
        public StatePredicate viewBlocking = (s, l, p) -> s.m_280555_(), suffocating = viewBlocking;
        public final Set<TagKey<Block>> tags = new HashSet<>();
        public static Properties of() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), from = block.properties;
            p.hasCollision = from.hasCollision; p.canOcclude = from.canOcclude; p.air = from.air; p.noLoot = from.noLoot;
            p.fluid = from.fluid; p.viewBlocking = from.viewBlocking; p.suffocating = from.suffocating;
            return p;
        }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_222994_() { noLoot = true; return this; }
        public Properties m_60971_(StatePredicate p) { viewBlocking = p; return this; }
        public Properties m_60960_(StatePredicate p) { suffocating = p; return this; }
        /**
         * Here air also drops collision and occlusion; vanilla air only sets the air flag.
         */
        public Properties air() { air = true; return m_60910_(); }
        public Properties fluid(float height) { fluid = new FluidState(height); return m_60910_(); }
        public Properties tag(TagKey<Block> tag) { tags.add(tag); return this; }
    }
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }
    public Set<TagKey<Block>> tags() { return properties.tags; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
}
