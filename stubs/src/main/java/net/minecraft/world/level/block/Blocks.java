// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block(false), null);
    public static final Block STONE = register("stone", new Block(true), null);
    public static final Block COBBLESTONE = register("cobblestone", new Block(true), null);
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", new Block(true), null);
    public static final Block BRICKS = register("bricks", new Block(true), null);
    public static final Block OAK_LOG = register("oak_log", new Block(true), BlockTags.LOGS);
    public static final Block OAK_PLANKS = register("oak_planks", new Block(true), BlockTags.PLANKS);
    public static final Block GLASS = register("glass", new Block(true), null);
    public static final Block WATER = register("water", new Block(false), null);
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(true), null);
    public static final Block IRON_DOOR = register("iron_door", new DoorBlock(false), null);
    private Blocks() {}

    /**
     * Adds the tag at registration; Minecraft loads block tags from data packs.
     */
    private static Block register(String name, Block block, TagKey<Block> tag) {
        if (tag != null) block.builtInRegistryHolder().tags.add(tag);
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
