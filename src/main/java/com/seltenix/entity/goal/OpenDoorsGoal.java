package com.seltenix.entity.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Opens wooden doors directly ahead on the mob's path. With {@code closeBehind}, the goal keeps
 * running until the mob has walked past the door or {@link #FORGET_TICKS} have elapsed, and then
 * closes the door again; without it, the door is left open.
 */
public class OpenDoorsGoal extends Goal {

    /**
     * Only the next two unvisited path nodes are checked for doors.
     */
    private static final int LOOKAHEAD_NODES = 2;
    /**
     * 2.25 is 1.5 squared: the door must be within 1.5 blocks horizontally, since the mob's own Y
     * is used.
     */
    private static final double REACH_SQR = 2.25;
    private static final int FORGET_TICKS = 20;

    private final Mob mob;
    private final boolean closeBehind;

    /**
     * BlockPos.ZERO is only a placeholder; hasDoor decides whether doorPos is meaningful.
     */
    private BlockPos doorPos = BlockPos.ZERO;
    private boolean hasDoor;
    private boolean passed;
    private int forgetTime;
    private float approachX;
    private float approachZ;

    public OpenDoorsGoal(Mob mob, boolean closeBehind) {
        this.mob = mob;
        this.closeBehind = closeBehind;
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        Path path = mob.getNavigation().getPath();
        if (path == null || path.isDone()) return false;

        int lookahead = Math.min(path.getNextNodeIndex() + LOOKAHEAD_NODES, path.getNodeCount());
        for (int i = path.getNextNodeIndex(); i < lookahead; i++) {
            Node node = path.getNode(i);
            BlockPos checkPos = new BlockPos(node.x, node.y + 1, node.z);
            if (mob.distanceToSqr(checkPos.getX(), mob.getY(), checkPos.getZ()) <= REACH_SQR
                    && DoorBlock.isWoodenDoor(mob.level(), checkPos)) {
                doorPos = checkPos;
                hasDoor = true;
                return true;
            }
        }
        return false;
    }

    @Override public boolean canContinueToUse() {
        // Without closeBehind the goal ends at its next check and the door stays open.
        return closeBehind && forgetTime > 0 && !passed && hasDoor;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Runs every tick so the 20-tick (1 s) countdown and pass detection miss no ticks.
        return true;
    }

    @Override
    public void start() {
        passed = false;
        forgetTime = FORGET_TICKS;
        // The mob-to-door-centre direction at the start, kept as the reference for detecting a
        // pass.
        approachX = (float) (doorPos.getX() + 0.5 - mob.getX());
        approachZ = (float) (doorPos.getZ() + 0.5 - mob.getZ());
        setOpen(true);
    }

    @Override
    public void stop() {
        if (closeBehind) setOpen(false);
        // Cleared only after closing, since setOpen does nothing once hasDoor is false.
        hasDoor = false;
    }

    @Override
    public void tick() {
        forgetTime--;
        float passX = (float) (doorPos.getX() + 0.5 - mob.getX());
        float passZ = (float) (doorPos.getZ() + 0.5 - mob.getZ());
        // dot product turning negative: the mob has moved past the door
        if (approachX * passX + approachZ * passZ < 0) {
            passed = true;
        }
    }

    private void setOpen(boolean open) {
        if (!hasDoor) return;
        BlockState state = mob.level().getBlockState(doorPos);
        // The block may have changed since it was found; only a door is toggled.
        if (state.getBlock() instanceof DoorBlock door) {
            door.setOpen(mob, mob.level(), state, doorPos, open);
        }
    }
}
