// Plain stand-in for Minecraft 1.20.1's IntegerProperty: whole numbers from min to max.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;
    /**
     * Vanilla rejects a negative min or a max not above min; no check here.
     */
    private IntegerProperty(String name, int min, int max) { super(name); values = IntStream.rangeClosed(min, max).boxed().toList(); }
    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }
    @Override public List<Integer> values() { return values; }
}
