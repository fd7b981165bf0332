package com.seltenix.entity.goal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Follows the nearest living player.
 * <p>
 * Movement is made reliable against the cases that normally strand a pathfinder follower:
 * a target that is not standing on walkable ground (e.g. floating mid-air on an elevator),
 * repeated path failures, and a mob that has silently wedged itself against a wall.
 * <ul>
 *   <li>The target is reduced to the walkable floor cell beneath it, so a far-away or airborne
 *       player still yields a real path instead of an invalid one.</li>
 *   <li>When no fresh path to the player exists, the mob follows the player's recent trail, and
 *       finally strides a fixed distance toward the player.</li>
 *   <li>A mob that is trapped or cannot close the gap for a while is considered lost and warps
 *       to a vacant spot near the player.</li>
 * </ul>
 */
public class FollowNearestPlayerGoal extends Goal {

    /**
     * start() sets the countdown to 0, so the first tick after starting evaluates at once.
     */
    private static final int   RECALC_INTERVAL      = 10;    // ticks between repathing (0.5s)
    private static final double CATCH_UP_DISTANCE   = 12.0;  // blocks away before speeding up
    private static final double CATCH_UP_SPEED_BONUS = 1.35; // speed multiplier when far away
    /**
     * A fresh path is only computed once the player has moved at least this far from the point
     * the goal last pathed toward. Prevents thrashing the pathfinder while the player is
     * stationary or only drifting slightly.
     */
    private static final double REPATH_MOVE_THRESHOLD = 1.5;
    private static final double PERSONAL_SPACE      = 2.0;   // do not close inside this
    private static final double BACK_OFF_SPEED      = 1.0;   // speed when backing away

    /** Spacing (blocks) between breadcrumbs the player leaves behind as a follow trail. */
    private static final double TRAIL_SPACING        = 1.5;
    /**
     * Past 128 crumbs the oldest is dropped, roughly 192 blocks of trail at 1.5-block spacing.
     */
    private static final int    TRAIL_MAX            = 128;
    private static final double TRAIL_ARRIVE_DISTANCE = 2.0;  // crumb considered reached

    /** Straight-line stride length used when no path can be made at all. */
    private static final double STRIDE_DISTANCE = 24.0;
    /**
     * Stride lengths tried are 24, 18, 12 and 6 blocks.
     */
    private static final double STRIDE_MIN_DISTANCE = 6.0;
    private static final double STRIDE_STEP = 6.0;

    /** Movement (blocks per check) below which the mob is considered not making progress. */
    private static final double PROGRESS_EPSILON = 0.5;
    /** Consecutive no-progress checks before navigation is abandoned and alternatives are used. */
    private static final int STUCK_LIMIT = 3;
    /** Consecutive immobility samples before a warp is attempted. */
    private static final int IMMOBILE_LIMIT = 4;
    /**
     * Consecutive repath evaluations in which the mob has not moved closer to the player before
     * it is treated as wedged (e.g. flattened against a wall corner) and a warp is attempted.
     */
    private static final int NO_CLOSING_LIMIT = 20;
    /** Minimum reduction in distance-to-player that counts as genuinely closing the gap (blocks). */
    private static final double CLOSING_EPSILON = 0.5;

    /**
     * Warping is only considered beyond 5 blocks from the player.
     */
    private static final double LOST_WARP_DISTANCE = 5.0;
    /** Maximum depth below a floating target to search for the walkable ground beneath it. */
    private static final int GROUND_SCAN_DEPTH = 48;

    /** A warp only fires while the mob is at least this far from the player's footing. */
    private static final double WARP_POINTLESS_DISTANCE = 4.0;
    /**
     * The first 16 attempts sit behind the player; the remaining 8 fall anywhere within ±4 blocks.
     */
    private static final int WARP_ATTEMPTS = 24;
    private static final int WARP_BEHIND_ATTEMPTS = 16;
    private static final double WARP_BEHIND_DISTANCE = 3.5;
    private static final double WARP_SPREAD = 4.0;

    private final PathfinderMob mob;
    private final double speed;
    /**
     * startDistance gates canUse and stopDistance gates canContinueToUse; both are compared
     * squared.
     */
    private final float startDistance;
    private final float stopDistance;

    private Player targetPlayer;
    private int timeToRecalcPath;

    /** Breadcrumb trail of the player's path, latest at the end. */
    private final List<Vec3> trail = new ArrayList<>();
    /** Index of the crumb currently being followed, or -1 when not following the trail. */
    private int trailIndex = -1;
    /** Consecutive repath evaluations in which the mob failed to close distance to the player. */
    private int noClosingChecks;
    /** Distance to the player at the previous repath evaluation; negative when not yet sampled. */
    private double lastDistanceToPlayer = -1.0;
    /** Consecutive checks in which the mob barely moved. */
    private int stuckChecks;
    /** Last sampled mob position, for immobility detection. */
    private Vec3 lastProgressSample;
    /**
     * Player position the mob last issued a path toward, or {@code null} if none. Used to decide
     * whether a repath is warranted: the mob only repaths once the player has moved meaningfully
     * from this point.
     */
    private Vec3 pathedToward;

    public FollowNearestPlayerGoal(PathfinderMob mob, double speed,
                                    float startDistance, float stopDistance) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        // Claims MOVE and LOOK, so other goals using either flag cannot run at the same time.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /** Returns the nearest living, non-spectator player, regardless of distance. */
    private Player nearestPlayer() {
        Player nearest = null;
        double nearestSqr = Double.MAX_VALUE;
        for (Player player : mob.level().players()) {
            if (!player.isAlive() || player.isSpectator()) continue;
            double distSqr = mob.distanceToSqr(player);
            if (distSqr < nearestSqr) {
                nearestSqr = distSqr;
                nearest = player;
            }
        }
        return nearest;
    }

    @Override
    public boolean canUse() {
        Player player = nearestPlayer();
        // The mob must be strictly farther than startDistance to begin following.
        if (player == null || mob.distanceToSqr(player) <= startDistance * startDistance) return false;
        targetPlayer = player;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return targetPlayer != null && targetPlayer.isAlive() && !targetPlayer.isSpectator()
                && mob.distanceToSqr(targetPlayer) > stopDistance * stopDistance;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // The countdowns below are in game ticks; on alternate ticks they would run half as fast.
        return true;
    }

    @Override
    public void start() {
        timeToRecalcPath = 0;
        noClosingChecks = 0;
        lastDistanceToPlayer = -1.0;
        stuckChecks = 0;
        pathedToward = null;
        lastProgressSample = null;
    }

    @Override
    public void stop() {
        targetPlayer = null;
        noClosingChecks = 0;
        lastDistanceToPlayer = -1.0;
        stuckChecks = 0;
        pathedToward = null;
        lastProgressSample = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (targetPlayer == null) return;

        mob.getLookControl().setLookAt(targetPlayer, 10.0F, mob.getMaxHeadXRot());

        double distSqr = mob.distanceToSqr(targetPlayer);

        // Inside personal space the mob only retreats, and the repath countdown is paused.
        if (distSqr < PERSONAL_SPACE * PERSONAL_SPACE) {
            backAwayFrom(targetPlayer);
            return;
        }

        // All counters below count evaluations, not ticks: 20 non-closing evaluations are 200
        // ticks (10 s), 4 stalls are 40 ticks.
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = RECALC_INTERVAL;

            // Track how the gap is trending; used to detect a mob wedged against a wall corner.
            double distance = Math.sqrt(distSqr);
            updateClosingProgress(distance);
            // Sampled before maybeWarp so the warp decision sees this evaluation's stall.
            sampleImmobility();

            // A mob that is trapped or never closing the gap warps to a spot near the player.
            if (maybeWarp(targetPlayer, distSqr)) return;
            // Detect a stuck path while it is still active, so alternatives get a turn this tick.
            boolean stuck = updateProgress();

            // The current path still leads to where the player stands; keep it and only record a crumb.
            if (!stuck && pathedToward != null && !mob.getNavigation().isDone()
                    && pathedToward.distanceToSqr(targetPlayer.position()) < REPATH_MOVE_THRESHOLD * REPATH_MOVE_THRESHOLD) {
                // The trail keeps growing even while an existing path is reused.
                recordCrumb(Vec3.atBottomCenterOf(groundBelow(targetPlayer)));
                return;
            }

            // Beyond 12 blocks the speed is multiplied by 1.35, e.g. 1.0 becomes 1.35.
            double moveSpeed = distSqr > CATCH_UP_DISTANCE * CATCH_UP_DISTANCE ? speed * CATCH_UP_SPEED_BONUS : speed;
            // When the player is floating mid-air, target the floor below them instead.
            BlockPos end = groundBelow(targetPlayer);

            // Attempt a fresh path to the player's footing.
            Path path = mob.getNavigation().createPath(end, 0);
            if (path != null && path.canReach()) {
                recordCrumb(Vec3.atBottomCenterOf(end));
                // Moves the cursor to the newest crumb so a later fallback starts from the latest
                // crumb; max stops it moving backward.
                trailIndex = Math.max(trailIndex, trail.size() - 1);
                pathedToward = targetPlayer.position();
                mob.getNavigation().moveTo(path, moveSpeed);
                return;
            }
            // Cleared so the next evaluation cannot take the keep-current-path shortcut.
            pathedToward = null;

            // Could not path to the player. Fall back to the player's trail, then a plain stride
            // toward them.
            if (!followTrail(moveSpeed)) {
                strideToward(targetPlayer, moveSpeed);
            }
        }
    }

    /**
     * Tracks how the gap between the mob and the player is trending across repath evaluations. If
     * the mob stays the same distance away or only drifts farther, after a few such checks it is
     * treated as wedged against geometry (wall corner) and the warp can fire.
     */
    private void updateClosingProgress(double distance) {
        // The first sample always counts as not closing. From 10.0 blocks, 9.6 is not closing; the
        // mob must get below 9.5.
        if (lastDistanceToPlayer >= 0 && distance < lastDistanceToPlayer - CLOSING_EPSILON) {
            noClosingChecks = 0;
        } else {
            noClosingChecks++;
        }
        lastDistanceToPlayer = distance;
    }

    /**
     * Warps the mob near the player once it clearly cannot close the gap: it is farther away than
     * {@link #LOST_WARP_DISTANCE} and has either barely moved for several checks or not moved any
     * closer for a sustained stretch. Returns {@code true} when a warp was performed.
     */
    private boolean maybeWarp(Player player, double distSqr) {
        // Close enough already — keep navigating.
        if (distSqr <= LOST_WARP_DISTANCE * LOST_WARP_DISTANCE) return false;

        boolean stuckPath = stuckChecks >= IMMOBILE_LIMIT;
        boolean wedged = noClosingChecks >= NO_CLOSING_LIMIT;
        if (!stuckPath && !wedged) return false;

        return warpNear(player);
    }

    /** Samples whether the mob has moved since the last rate check; counts consecutive stalls. */
    private void sampleImmobility() {
        Vec3 now = mob.position();
        // Moving under 0.5 blocks in 10 ticks counts as a stall.
        if (lastProgressSample != null && now.distanceToSqr(lastProgressSample) < PROGRESS_EPSILON * PROGRESS_EPSILON) {
            stuckChecks++;
        } else {
            stuckChecks = 0;
        }
        lastProgressSample = now;
    }

    /**
     * If an active path has made no progress for STUCK_LIMIT consecutive checks, abandons it so
     * the fallbacks get a turn. Returns {@code true} when navigation was just cleared. The trail
     * cursor is advanced so a crumb the path could not reach is bypassed rather than retried forever.
     */
    private boolean updateProgress() {
        if (stuckChecks >= STUCK_LIMIT && !mob.getNavigation().isDone()) {
            mob.getNavigation().stop();
            pathedToward = null;
            // Skips the crumb the stalled path was heading for so it is not retried.
            if (trailIndex >= 0) trailIndex++;
            return true;
        }
        return false;
    }

    /**
     * Returns the walkable standing position for {@code player}. If the player is grounded this is
     * their own block; if they are floating (e.g. on an elevator) it is the cell above the first
     * motion-blocking block below them, so a far-away airborne target still resolves to a cell the
     * pathfinder can actually route toward. Returns the player's own block if no floor is found nearby.
     */
    private BlockPos groundBelow(Player player) {
        BlockPos origin = player.blockPosition();
        if (player.onGround()) return origin;

        BlockPos.MutableBlockPos cursor = origin.mutable();
        for (int i = 0; i < GROUND_SCAN_DEPTH; i++) {
            cursor.move(Direction.DOWN);
            if (mob.level().getBlockState(cursor).blocksMotion()) {
                // The cell above the first motion-blocking block; copied because the cursor is
                // mutable.
                return cursor.above().immutable();
            }
        }
        // With no floor within 48 blocks, the airborne player's own block is returned.
        return origin;
    }

    private void backAwayFrom(Player player) {
        Vec3 away = mob.position().subtract(player.position());
        // With the two exactly overlapping horizontally, +x is used so normalize never gets a zero
        // vector.
        if (away.horizontalDistanceSqr() < 0.0001) away = new Vec3(1, 0, 0);
        Vec3 retreat = mob.position().add(away.normalize().scale(PERSONAL_SPACE));
        mob.getNavigation().moveTo(retreat.x, retreat.y, retreat.z, BACK_OFF_SPEED);
    }

    /** Records a crumb on the player's trail if far enough from the previous one. */
    private void recordCrumb(Vec3 pos) {
        Vec3 last = trail.isEmpty() ? null : trail.get(trail.size() - 1);
        // Crumbs closer than 1.5 blocks to the previous one, including duplicates, are ignored.
        if (last == null || last.distanceToSqr(pos) >= TRAIL_SPACING * TRAIL_SPACING) {
            trail.add(pos);
            while (trail.size() > TRAIL_MAX) {
                trail.remove(0);
                // Shifts the cursor with each removal so it stays on the same crumb; dropping
                // below 0 makes followTrail choose the nearest crumb again.
                if (trailIndex >= 0) trailIndex--;
            }
        }
    }

    /**
     * Steers along the player's recent trail. Picks the nearest crumb for the first approach, then
     * advances one crumb at a time as each is reached, paths to the next reachable crumb, and
     * follows it. Returns {@code true} if a move was issued.
     */
    private boolean followTrail(double moveSpeed) {
        if (trail.isEmpty()) return false;
        // On first use the nearest crumb is chosen rather than the oldest.
        if (trailIndex < 0) trailIndex = nearestCrumbIndex();

        // Crumbs within 2 blocks count as reached; if all are, the cursor ends at size and no move
        // is issued.
        while (trailIndex < trail.size()
                && mob.position().distanceToSqr(trail.get(trailIndex)) <= TRAIL_ARRIVE_DISTANCE * TRAIL_ARRIVE_DISTANCE) {
            trailIndex++;
        }

        // Unreachable crumbs are skipped; the cursor jumps to the first reachable one.
        for (int i = trailIndex; i < trail.size(); i++) {
            Path path = mob.getNavigation().createPath(BlockPos.containing(trail.get(i)), 0);
            if (path != null && path.canReach()) {
                trailIndex = i;
                return mob.getNavigation().moveTo(path, moveSpeed);
            }
        }
        return false;
    }

    /** Index of the trail crumb nearest the mob. */
    private int nearestCrumbIndex() {
        int best = 0;
        double bestSqr = Double.MAX_VALUE;
        for (int i = 0; i < trail.size(); i++) {
            double distSqr = mob.position().distanceToSqr(trail.get(i));
            if (distSqr < bestSqr) {
                bestSqr = distSqr;
                best = i;
            }
        }
        return best;
    }

    /**
     * Moves to a straight-line point a fixed distance toward the player's current position —
     * the last resort when no path, and no trail crumb, can be made. Shortens the stride until a
     * reachable point is found. Returns {@code true} if a move was issued.
     */
    private boolean strideToward(Player player, double moveSpeed) {
        Vec3 toPlayer = player.position().subtract(mob.position());
        // With the player on the mob's exact position there is no direction to stride in.
        if (toPlayer.lengthSqr() < 0.0001) return false;
        Vec3 dir = toPlayer.normalize();

        for (double dist = STRIDE_DISTANCE; dist >= STRIDE_MIN_DISTANCE; dist -= STRIDE_STEP) {
            Vec3 goal = mob.position().add(dir.scale(dist));
            Path path = mob.getNavigation().createPath(BlockPos.containing(goal), 0);
            if (path != null && path.canReach()) {
                return mob.getNavigation().moveTo(path, moveSpeed);
            }
        }
        return false;
    }

    /**
     * Teleports the mob to a vacant floor spot near the player and clears all movement/tracking
     * state. Prefers a position directly behind the player (relative to where they are looking);
     * falls back to a random spot around the player if no behind-spot is found.
     */
    private boolean warpNear(Player player) {
        BlockPos ground = groundBelow(player);
        // Already this close: nothing worth warping for.
        if (mob.distanceToSqr(ground.getX() + 0.5, mob.getY(), ground.getZ() + 0.5)
                < WARP_POINTLESS_DISTANCE * WARP_POINTLESS_DISTANCE) {
            noClosingChecks = 0;
            return false;
        }

        // Opposite of the player's horizontal look; looking straight up or down gives near zero,
        // so -z is used instead.
        Vec3 behind = new Vec3(-player.getLookAngle().x, 0, -player.getLookAngle().z);
        if (behind.horizontalDistanceSqr() < 0.0001) behind = new Vec3(0, 0, -1);
        behind = behind.normalize();

        // Every candidate uses the Y of the player's footing.
        double y = ground.getY();
        for (int attempt = 0; attempt < WARP_ATTEMPTS; attempt++) {
            double x, z;
            if (attempt < WARP_BEHIND_ATTEMPTS) {
                double spread = (mob.getRandom().nextDouble() - 0.5) * 2.0;
                // (-z, x) of the behind vector is its horizontal perpendicular, giving up to ±1
                // block of sideways spread.
                x = ground.getX() + 0.5 + behind.x * WARP_BEHIND_DISTANCE - behind.z * spread;
                z = ground.getZ() + 0.5 + behind.z * WARP_BEHIND_DISTANCE + behind.x * spread;
            } else {
                x = ground.getX() + 0.5 + (mob.getRandom().nextDouble() - 0.5) * 2.0 * WARP_SPREAD;
                z = ground.getZ() + 0.5 + (mob.getRandom().nextDouble() - 0.5) * 2.0 * WARP_SPREAD;
            }
            // Only warp where the mob's full bounding box fits.
            if (!mob.level().noCollision(mob, mob.getType().getSpawnAABB(x, y, z))) continue;
            mob.snapTo(x, y, z, mob.getYRot(), mob.getXRot());
            mob.getNavigation().stop();
            // Crumbs behind the old position mean nothing after teleporting, so the trail
            // restarts.
            trail.clear();
            trailIndex = -1;
            noClosingChecks = 0;
            lastDistanceToPlayer = -1.0;
            stuckChecks = 0;
            lastProgressSample = null;
            return true;
        }
        return false;
    }
}
