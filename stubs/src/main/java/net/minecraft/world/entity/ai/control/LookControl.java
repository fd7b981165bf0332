// Stand-in.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

/** Heads don't turn in the stand-in. */
public class LookControl {
    public void setLookAt(Entity entity, float yMax, float xMax) {}
}
