// Stand-in.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

/** On land: turns toward the wanted point and walks at speed modifier x MOVEMENT_SPEED. */
public class MoveControl {
    protected final Mob mob;
    private double wantedX, wantedY, wantedZ, speedModifier;
    private boolean wanted;

    public MoveControl(Mob mob) { this.mob = mob; }
    public boolean hasWanted() { return wanted; }
    public double getSpeedModifier() { return speedModifier; }
    public double getWantedX() { return wantedX; }
    public double getWantedY() { return wantedY; }
    public double getWantedZ() { return wantedZ; }
    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        wanted = true;
    }
    public void tick() {
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        // Only horizontal distance is checked and the mob never jumps, while Minecraft also counts
        // height and jumps up steps.
        if (!wanted || dx * dx + dz * dz < 2.5E-7) {
            mob.setZza(0);
            return;
        }
        wanted = false;
        mob.setYRot(rotlerp(mob.getYRot(), (float) (Mth.atan2(dz, dx) * 180 / Math.PI) - 90, 90));
        mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
    }
    /** Turns from one angle toward another by at most max degrees. */
    protected float rotlerp(float from, float to, float max) { return from + Mth.clamp(Mth.wrapDegrees(to - from), -max, max); }
    protected float rotateTowards(float from, float to, float max) { return rotlerp(from, to, max); }
}
