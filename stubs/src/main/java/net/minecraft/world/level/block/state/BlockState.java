// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

/** A block with a door's two properties: open, and whether this is the upper half. */
public record BlockState(Block getBlock, boolean open, boolean upper) {
    public boolean blocksMotion() { return getBlock.solid && !open; }
    @Override public String toString() { return getBlock + (getBlock instanceof DoorBlock ? (upper ? "[upper" : "[lower") + (open ? ",open]" : "]") : ""); }
}
