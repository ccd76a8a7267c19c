// Plain stand-in for Minecraft 1.20.1's Block: a block type with its properties and default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    /** Update flags: UPDATE_CLIENTS, UPDATE_KNOWN_SHAPE, UPDATE_ALL. */
    public static final int f_152394_ = 2, f_152397_ = 16, f_152402_ = 3;
    private BlockState defaultState;
    public Block(BlockBehaviour.Properties properties) { super(properties); }
    /** The state properties of this block, each starting at its first value. */
    protected List<Property<?>> stateProperties() { return List.of(); }
    /**
     * Each property starts at its first listed value here, while vanilla blocks choose their own
     * default state with registerDefaultState.
     */
    public BlockState m_49966_() {
        if (defaultState == null) {
            Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
            stateProperties().forEach(p -> values.put(p, p.values().get(0)));
            defaultState = new BlockState(this, values);
        }
        return defaultState;
    }
    @Override public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}"; }
}
