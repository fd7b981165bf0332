/*
 * Controls the mob's movement in water itself and leaves movement on land to the standard move
 * control. In water it adds a small upward push each tick and steers toward the wanted position in
 * three dimensions. Yaw turns by at most maxTurnY degrees per tick. Pitch turns by up to 5 degrees
 * per tick and stays within plus or minus maxTurnX. The speed is split between forward and
 * vertical input according to the current pitch.
 */
package com.seltenix.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

public class VerityMoveControl extends MoveControl {
    private final int maxTurnX;
    private final int maxTurnY;
    private final float inWaterSpeedModifier;

    public VerityMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier) {
        super(mob);
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
    }

    @Override
    public void tick() {
        if (this.mob.isInWater()) {
            swimTick();
        } else {
            super.tick();
        }
    }

    private void swimTick() {
        // Adds 0.005 of upward motion on every tick spent in water.
        this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(0.0, 0.005, 0.0));

        if (this.hasWanted() && !this.mob.getNavigation().isDone()) {
            double dx = this.getWantedX() - this.mob.getX();
            double dy = this.getWantedY() - this.mob.getY();
            double dz = this.getWantedZ() - this.mob.getZ();

            // This threshold is on the squared distance, so forward input stops once the mob is
            // within about 0.0005 blocks of the wanted point.
            if (dx * dx + dy * dy + dz * dz < 2.5000003E-7F) {
                this.mob.setZza(0.0F);
            } else {
                // atan2 measures the angle from the +X axis, and subtracting 90 converts it to
                // yaw, where 0 faces +Z.
                float targetYRot = (float) (Mth.atan2(dz, dx) * 180.0F / (float) Math.PI) - 90.0F;
                this.mob.setYRot(this.rotlerp(this.mob.getYRot(), targetYRot, this.maxTurnY));
                this.mob.yBodyRot = this.mob.getYRot();
                this.mob.yHeadRot = this.mob.getYRot();

                float speed = (float) (this.getSpeedModifier() * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
                this.mob.setSpeed(speed * this.inWaterSpeedModifier);

                double horizontalDist = Math.sqrt(dx * dx + dz * dz);

                if (Math.abs(dy) > 1.0E-5F || horizontalDist > 1.0E-5F) {
                    float targetXRot = -((float) (Mth.atan2(dy, horizontalDist) * 180.0F / (float) Math.PI));
                    targetXRot = Mth.clamp(Mth.wrapDegrees(targetXRot), -this.maxTurnX, this.maxTurnX);
                    this.mob.setXRot(this.rotateTowards(this.mob.getXRot(), targetXRot, 5.0F));
                }

                float cosX = Mth.cos(this.mob.getXRot() * ((float) Math.PI / 180.0F));
                float sinX = Mth.sin(this.mob.getXRot() * ((float) Math.PI / 180.0F));
                // Example: at pitch 0 all of the speed goes into zza. At pitch -30, which looks
                // upward, zza gets 0.87 of the speed and yya gets +0.5 of it.
                this.mob.zza = cosX * speed;
                this.mob.yya = -sinX * speed;
            }
        } else {
            // With no wanted position or a finished path, all inputs are cleared so the mob only
            // drifts.
            this.mob.setSpeed(0.0F);
            this.mob.setXxa(0.0F);
            this.mob.setYya(0.0F);
            this.mob.setZza(0.0F);
        }
    }
}
