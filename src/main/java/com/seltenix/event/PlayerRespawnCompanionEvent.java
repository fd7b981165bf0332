package com.seltenix.event;

import com.seltenix.VerityMod;
import com.seltenix.entity.VerityDwellerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/// Keeps the companion alongside the player when they respawn after death.
///
/// When a player dies in a different dimension than the one they respawn in, every live
/// companion in the dimension of death is moved to the respawn position.
public final class PlayerRespawnCompanionEvent {

    /// Two blocks to the side, so the companion lands beside the player rather than inside them.
    private static final double SPAWN_OFFSET = 2.0;

    /**
     * Not instantiable; the class only hosts the static listener.
     */
    private PlayerRespawnCompanionEvent() {
    }

    public static void register() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // `alive` is true when leaving the End. Only a respawn after death moves companions.
            if (!alive) {
                // The old player object still reports the level where the player died.
                moveCompanions(oldPlayer.level().dimension(), newPlayer);
            }
        });
    }

    /// [SERVER THREAD]
    private static void moveCompanions(ResourceKey<Level> deathDimension, ServerPlayer newPlayer) {
        // The destination must be a server level to receive the teleport.
        if (!(newPlayer.level() instanceof ServerLevel respawnLevel)) return;
        // Same dimension: nothing to carry across.
        if (deathDimension.equals(respawnLevel.dimension())) return;

        ServerLevel deathLevel = respawnLevel.getServer().getLevel(deathDimension);
        // No action if the death level isn't loaded on this server.
        if (deathLevel == null) return;

        // Companions are collected before moving, so that the move doesn't change the death
        // level's entity collection mid-iteration. Corrupted dwellers stay.
        List<VerityDwellerEntity> companions = new ArrayList<>();
        for (Entity entity : deathLevel.getAllEntities()) {
            if (entity instanceof VerityDwellerEntity dweller && !dweller.isCorrupted()) {
                companions.add(dweller);
            }
        }

        // One shared target point. Example: respawn at x = 0.5 gives x = 2.5.
        double x = newPlayer.getX() + SPAWN_OFFSET;
        double y = newPlayer.getY();
        double z = newPlayer.getZ();

        for (VerityDwellerEntity dweller : companions) {
            dweller.getNavigation().stop();
            dweller.teleportTo(
                    respawnLevel,
                    x, y, z,
                    // No relative flags: the arrival point is absolute.
                    Set.of(),
                    dweller.getYRot(), dweller.getXRot(),
                    true
            );
        }

        // Logs only when a companion actually crossed.
        if (!companions.isEmpty()) {
            VerityMod.LOGGER.info("Respawn crossed dimensions; brought {} companion(s) to {}",
                    companions.size(), respawnLevel.dimension().identifier());
        }
    }
}
