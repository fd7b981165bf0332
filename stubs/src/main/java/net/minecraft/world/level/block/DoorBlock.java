// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

/** A door stands as two halves, at y and y + 1; a shut door blocks motion. */
public class DoorBlock extends Block {
    private final boolean wooden;

    public DoorBlock(boolean wooden) {
        super(true);
        this.wooden = wooden;
    }
    public static boolean isWoodenDoor(Level level, BlockPos pos) { return level.getBlockState(pos).getBlock() instanceof DoorBlock door && door.wooden; }
    public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (state.open() == open) return;
        BlockPos other = state.upper() ? pos.below() : pos.above();
        level.setBlock(pos, new BlockState(this, open, state.upper()), 3);
        // Minecraft sets one half and lets neighbour updates change the other.
        if (level.getBlockState(other).getBlock() == this) level.setBlock(other, new BlockState(this, open, !state.upper()), 3);
        // Prints instead of Minecraft's sound and game event.
        System.out.println("door at " + (state.upper() ? other : pos) + (open ? " opened" : " shut"));
    }
}
