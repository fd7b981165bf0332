/*
 * Lets a mob break, one at a time, the nearest matching block in the 3x3x3 cube around the block
 * it stands in. canUse picks that block, tick counts up to BREAK_TICKS and then destroys it and
 * rescans, and canContinueToUse ends the goal once the target is null or no longer matches.
 */
package com.seltenix.entity.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Lets a mob break nearby logs, planks and stone-like blocks. */
public class BreakBlocksGoal extends Goal {

    private static final int SCAN_RADIUS = 1;
    /**
     * With updates every tick, this is 40 game ticks, or two seconds at 20 ticks per second.
     */
    private static final int BREAK_TICKS = 40;

    private final Mob mob;
    private BlockPos targetPos;
    private int progress;

    public BreakBlocksGoal(Mob mob) {
        this.mob = mob;
        // With no flags, this goal does not compete with movement or look goals.
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override public boolean canUse() {
        targetPos = findBreakableBlock();
        return targetPos != null;
    }

    @Override public boolean canContinueToUse() {
        return targetPos != null && isBreakable(mob.level().getBlockState(targetPos));
    }

    @Override public boolean requiresUpdateEveryTick() {
        // Otherwise the goal ticks only every other game tick and a block takes twice as long.
        return true;
    }

    @Override public void start() { progress = 0; }

    @Override public void stop() { targetPos = null; }

    @Override public void tick() {
        progress++;
        if (progress >= BREAK_TICKS) {
            progress = 0;
            if (mob.level() instanceof ServerLevel level) {
                // Only a server level destroys blocks; the block drops its items and the mob is
                // passed as the breaker.
                level.destroyBlock(targetPos, true, mob, 512);
            }
            // A null result ends the goal at the next canContinueToUse check.
            targetPos = findBreakableBlock();
        }
    }

    private BlockPos findBreakableBlock() {
        BlockPos origin = mob.blockPosition();
        BlockPos closest = null;
        double closestDist = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.betweenClosed(
                origin.offset(-SCAN_RADIUS, -1, -SCAN_RADIUS),
                origin.offset(SCAN_RADIUS, 1, SCAN_RADIUS))) {
            BlockState state = mob.level().getBlockState(pos);
            if (!isBreakable(state)) continue;
            double dist = pos.distSqr(origin);
            if (dist < closestDist) {
                closestDist = dist;
                // betweenClosed reuses one mutable position, so the kept position must be copied.
                closest = pos.immutable();
            }
        }
        return closest;
    }

    private static boolean isBreakable(BlockState state) {
        Block block = state.getBlock();
        return block.builtInRegistryHolder().is(BlockTags.LOGS)
                || block.builtInRegistryHolder().is(BlockTags.PLANKS)
                || block == Blocks.COBBLESTONE
                || block == Blocks.MOSSY_COBBLESTONE
                || block == Blocks.STONE
                || block == Blocks.BRICKS;
    }
}
