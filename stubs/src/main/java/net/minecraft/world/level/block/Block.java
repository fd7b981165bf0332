// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.*;

public class Block {
    private final Holder<Block> holder = new Holder<>(this);
    private final BlockState defaultState;
    /** A solid block blocks motion. */
    public final boolean solid;

    public Block(boolean solid) {
        this.solid = solid;
        this.defaultState = new BlockState(this, false, false);
    }
    public Holder<Block> builtInRegistryHolder() { return holder; }
    public BlockState defaultBlockState() { return defaultState; }
    /**
     * Prints the bare key; Minecraft wraps it as Block{...}.
     */
    @Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
