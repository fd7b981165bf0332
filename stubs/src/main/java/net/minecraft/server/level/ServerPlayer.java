// Stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    /** A move to another level fires the level-change event. */
    @Override public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera) {
        ServerLevel origin = level();
        super.teleportTo(level, x, y, z, relative, yRot, xRot, resetCamera);
        if (origin != level) ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.invoker().afterChangeLevel(this, origin, level);
        return true;
    }
}
