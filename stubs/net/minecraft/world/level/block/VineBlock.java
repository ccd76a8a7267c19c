// Plain stand-in for Minecraft 1.20.1's VineBlock: one flag for each face it hangs on.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * This stub has no spreading and no survival check, unlike vanilla vines, which grow on random
 * ticks and drop when unsupported.
 */
public class VineBlock extends Block {
    public static final BooleanProperty f_57833_ = BooleanProperty.m_61465_("up"), f_57834_ = BooleanProperty.m_61465_("north"),
            f_57835_ = BooleanProperty.m_61465_("east"), f_57836_ = BooleanProperty.m_61465_("south"), f_57837_ = BooleanProperty.m_61465_("west");
    public VineBlock(BlockBehaviour.Properties properties) { super(properties); }
    @Override protected List<Property<?>> stateProperties() { return List.of(f_57833_, f_57834_, f_57835_, f_57836_, f_57837_); }
    public static BooleanProperty m_57883_(Direction face) {
        return switch (face) { case UP -> f_57833_; case NORTH -> f_57834_; case EAST -> f_57835_; case SOUTH -> f_57836_; case WEST -> f_57837_; default -> null; };
    }
}
