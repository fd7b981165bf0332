package com.seltenix.event;

import com.seltenix.VerityMod;
import com.seltenix.entity.VerityDwellerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/// Keeps the companion in the player's world when they travel between dimensions.
///
/// Every live companion in the world the player left is moved over to the level the player
/// is entering, alongside them.
///
/// Same teleport as the dimension swap in `PlayerRespawnCompanionEvent`.
public final class CompanionDimensionEvent {
    /// Two blocks to the side, so the companion lands beside the player rather than inside them.
    private static final double ARRIVAL_OFFSET = 2.0;

    /**
     * Not instantiable; the class only hosts the static listener.
     */
    private CompanionDimensionEvent() {
    }

    /**
     * Runs after the player has already arrived in the destination level.
     */
    public static void register() {
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register(CompanionDimensionEvent::onPlayerChangeLevel);
    }

    /// Companions are brought over only once the origin world has no players left in it;
    /// while anyone remains there, the companion stays where it is.
    private static void onPlayerChangeLevel(ServerPlayer player, ServerLevel origin, ServerLevel destination) {
        // While any player is still in the origin world, its companions stay there. A missing
        // level on either side also skips the move.
        if (origin == null || destination == null || !origin.players().isEmpty()) {
            return;
        }

        // Companions are gathered first and moved afterwards, so that moving them doesn't change
        // the origin's entity collection while it is being iterated. Corrupted dwellers are left
        // behind.
        List<VerityDwellerEntity> companions = new ArrayList<>();
        for (Entity entity : origin.getAllEntities()) {
            if (entity instanceof VerityDwellerEntity dweller && !dweller.isCorrupted()) {
                companions.add(dweller);
            }
        }

        // The arrival point is read once from the player, so every companion gets the same
        // coordinates. Example: player at x = 10.5 gives x = 12.5.
        double x = player.getX() + ARRIVAL_OFFSET;
        double y = player.getY();
        double z = player.getZ();

        for (VerityDwellerEntity dweller : companions) {
            // Stop any pathing before moving the companion to the new level.
            dweller.getNavigation().stop();
            dweller.teleportTo(
                    destination,
                    x, y, z,
                    // No relative flags: the arrival point is absolute.
                    Set.of(),
                    dweller.getYRot(), dweller.getXRot(),
                    true
            );
        }

        // Logs only when at least one companion was moved.
        if (!companions.isEmpty()) {
            VerityMod.LOGGER.info("Brought {} companion(s) through to {}", companions.size(), destination.dimension().identifier());
        }
    }
}
