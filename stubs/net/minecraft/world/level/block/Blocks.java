// Plain stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks this mod and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Most blocks here are plain Block instances with their tags set in code; vanilla uses dedicated
 * classes (logs are rotated pillars, water a liquid block, cactus a cactus block) and tags from
 * data files.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.of().air()));
    public static final Block f_50069_ = solid("stone"), f_50652_ = solid("cobblestone"), f_49994_ = solid("gravel"), f_49992_ = solid("sand"),
            f_50493_ = solid("dirt"), f_50440_ = solid("grass_block"), f_50599_ = solid("podzol"), f_50752_ = solid("bedrock"),
            f_50375_ = solid("barrier"), f_50128_ = solid("cactus");
    public static final Block f_49999_ = register("oak_log", new Block(Properties.of().tag(BlockTags.f_13106_)));
    public static final Block f_50000_ = register("spruce_log", new Block(Properties.of().tag(BlockTags.f_13106_)));
    public static final Block f_50050_ = register("oak_leaves", new Block(Properties.of().m_60955_()));
    public static final Block f_50051_ = register("spruce_leaves", new Block(Properties.of().m_60955_()));
    public static final Block f_49990_ = register("water", new Block(Properties.of().fluid(8F / 9F)));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.of().m_60955_()));
    public static final Block f_50191_ = register("vine", new VineBlock(Properties.of().m_60910_()));
    public static final Block f_50746_ = register("oak_sapling", new SaplingBlock(f_49999_, f_50050_, Properties.of().m_60910_()));
    public static final Block f_50747_ = register("spruce_sapling", new SaplingBlock(f_50000_, f_50051_, Properties.of().m_60910_()));
    public static final Block f_50111_ = plant("dandelion"), f_50130_ = plant("sugar_cane"), f_50092_ = plant("wheat"),
            f_50034_ = plant("grass");
    private static Block solid(String name) { return register(name, new Block(Properties.of())); }
    private static Block plant(String name) { return register(name, new Block(Properties.of().m_60910_())); }
    private static Block register(String name, Block block) { return BuiltInRegistries.f_256975_.register(new ResourceLocation(name), block); }
}
