// Plain stand-in for Minecraft 1.20.1's Bootstrap: fills the built-in registries with the vanilla content.
package net.minecraft.server;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Bootstrap {
    /** Touching one field of each holder class runs its registrations, items and blocks first. */
    public static void m_135870_() { List.of(Items.f_41852_, Blocks.f_50016_, BlockEntityType.f_58918_, EntityType.f_20549_, ParticleTypes.f_123760_); }
}
