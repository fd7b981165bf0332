// Stand-in.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.player.*;

/** Targets the nearest player within FOLLOW_RANGE that the mob may attack, and lets go once it may not. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        setFlags(EnumSet.of(Flag.TARGET));
    }
    private boolean valid(LivingEntity entity) {
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return entity.isAlive() && mob.canAttack(entity) && mob.distanceToSqr(entity) <= range * range;
    }
    /**
     * Only players are searched and mustSee is ignored, while Minecraft scans any entity of the
     * target type and can require sight.
     */
    @Override public boolean canUse() {
        found = null;
        for (Player player : mob.level().players())
            if (targetType.isInstance(player) && valid(player) && (found == null || mob.distanceToSqr(player) < mob.distanceToSqr(found))) found = player;
        return found != null;
    }
    @Override public boolean canContinueToUse() { return mob.getTarget() != null && valid(mob.getTarget()); }
    @Override public void start() { mob.setTarget(found); }
    @Override public void stop() { mob.setTarget(null); }
}
