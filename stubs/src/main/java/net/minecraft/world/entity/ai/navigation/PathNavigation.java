// Stand-in.
package net.minecraft.world.entity.ai.navigation;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.pathfinder.*;

/** Straight-line paths of one-block nodes, cut before the first cell the mob may not enter. */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }
    /**
     * Both setters ignore their argument, while Minecraft uses them to scale the pathfinder's node
     * budget and to let the mob float.
     */
    public void setMaxVisitedNodesMultiplier(float multiplier) {}
    public void setCanFloat(boolean canFloat) {}
    private PathType typeOf(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof DoorBlock) return state.open() ? PathType.DOOR_OPEN : DoorBlock.isWoodenDoor(level, pos) ? PathType.DOOR_WOOD_CLOSED : PathType.DOOR_IRON_CLOSED;
        if (state.getBlock() == Blocks.WATER) return PathType.WATER;
        return state.blocksMotion() ? PathType.BLOCKED : PathType.OPEN;
    }
    /** The path is cut before the first blocked node; it can reach when it ends within reach of the target. */
    public Path createPath(BlockPos target, int reach) {
        BlockPos start = mob.blockPosition();
        int dx = target.getX() - start.getX(), dy = target.getY() - start.getY(), dz = target.getZ() - start.getZ();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<Node> nodes = new ArrayList<>();
        BlockPos last = start;
        for (int i = 1; i <= steps; i++) {
            BlockPos pos = start.offset(Math.round((float) dx * i / steps), Math.round((float) dy * i / steps), Math.round((float) dz * i / steps));
            PathType type = typeOf(pos);
            if (type == PathType.BLOCKED || mob.getPathfindingMalus(type) < 0) break;
            nodes.add(new Node(pos.getX(), pos.getY(), pos.getZ()));
            last = pos;
        }
        return new Path(nodes, last.distSqr(target) <= reach * reach);
    }
    public boolean moveTo(Path path, double speed) {
        this.path = path == null || path.isDone() ? null : path;
        speedModifier = speed;
        return this.path != null;
    }
    public boolean moveTo(double x, double y, double z, double speed) { return moveTo(createPath(BlockPos.containing(x, y, z), 1), speed); }
    public boolean isDone() { return path == null || path.isDone(); }
    public void stop() { path = null; }
    public Path getPath() { return path; }
    /** Passes the next node to the move control, moving on once the mob is in its cell. */
    public void tick() {
        if (isDone()) return;
        Node node = path.getNextNode();
        if (mob.blockPosition().equals(new BlockPos(node.x, node.y, node.z))) {
            path.advance();
            if (isDone()) return;
            node = path.getNextNode();
        }
        mob.getMoveControl().setWantedPosition(node.x + 0.5, node.y, node.z + 0.5, speedModifier);
    }
}
