/*
 * Records each joining player's UUID in a per-world text file, then scans every level for an
 * uncorrupted companion and spawns one next to the player only if none is found. The greeting
 * packet is sent last, based on the first-join answer taken before any spawning.
 */
package com.seltenix.event;

import com.seltenix.VerityMod;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.entity.VerityDwellerEntity;
import com.seltenix.net.VerityNetwork;
import com.seltenix.sound.ModSounds;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.storage.LevelResource;

/// Spawns the companion near a player when they join the world, if no companion already
/// exists on the server.
///
/// The companion is server-wide, not per-player: only one is spawned while no live companion
/// exists anywhere. Independently of that, each player gets a one-time greeting on their first
/// join to the world.
public final class PlayerJoinCompanionEvent {

    /**
     * Added to the player's x only, so the companion appears two blocks along the x axis at the
     * player's height.
     */
    private static final double SPAWN_OFFSET = 2.0;

    /// Records players who have already received their one-time greeting.
    private static final String GREETED_FILE = "verity_greeted_players.txt";

    private PlayerJoinCompanionEvent() {
    }

    public static void register() {
        ServerPlayerEvents.JOIN.register(PlayerJoinCompanionEvent::onPlayerJoin);
    }

    private static void onPlayerJoin(ServerPlayer player) {
        // isFirstJoin also records the UUID, so a second call in the same join would return false.
        boolean firstJoin = isFirstJoin(player);

        // Corrupted companions do not count, so a server holding only corrupted ones gets a fresh
        // companion on the next join.
        if (hasCompanion(player.level().getServer())) {
            VerityMod.LOGGER.info("Companion already present for {}, not spawning another", player.getStringUUID());
        } else {
            ServerLevel level = player.level();
            BlockPos spawnPos = BlockPos.containing(
                    player.getX() + SPAWN_OFFSET,
                    player.getY(),
                    player.getZ()
            );

            VerityDwellerEntity dweller = ModEntityTypes.VERITY_DWELLER.spawn(
                    level, spawnPos, EntitySpawnReason.TRIGGERED
            );
            VerityMod.LOGGER.info("Spawned companion at {}: {}", spawnPos, dweller);
            // A null source player means no player is left out of hearing the sound.
            level.playSound(null, spawnPos, ModSounds.VERITY_SPAWN, SoundSource.NEUTRAL, 1.0f, 1.0f);
        }

        if (firstJoin) {
            VerityNetwork.sendToPlayer(player, new GreetingPayload());
        }
    }

    private static boolean hasCompanion(MinecraftServer server) {
        // Only entities loaded at this moment are visited, so a companion in an unloaded chunk
        // does not count.
        for (ServerLevel level : server.getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof VerityDwellerEntity dweller && !dweller.isCorrupted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at most once per UUID per world, because later joins find the UUID by exact
     * line match. On any read or write failure it returns false, so no greeting is sent, and the
     * next join tries again.
     */
    private static boolean isFirstJoin(ServerPlayer player) {
        Path path = player.level().getServer()
                .getWorldPath(LevelResource.ROOT).resolve(GREETED_FILE);
        String uuid = player.getStringUUID();
        try {
            if (Files.exists(path)) {
                List<String> greeted = Files.readAllLines(path);
                if (greeted.contains(uuid)) return false;
            } else {
                // CREATE with APPEND below then makes the file on first use, and later joins just
                // append.
                Files.createDirectories(path.getParent());
            }
            Files.writeString(path, uuid + System.lineSeparator(),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return true;
        } catch (IOException e) {
            VerityMod.LOGGER.warn("Failed to read/write greeted players file at {}", path, e);
            return false;
        }
    }
}
