package com.seltenix.event;

import com.seltenix.VerityMod;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.entity.VerityDwellerEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;

/// Day five: once the overworld clock reaches day five, every live companion that is neither
/// corrupted nor protected from corruption is killed, and an evil dweller takes its place.
///
/// The evil dwellers are spawned on the next server tick.
public final class DayFiveServerEvent {

    /**
     * This marker in the world folder makes the trigger fire once per world, surviving restarts
     * and reloads.
     */
    private static final String MARKER_FILE = "verity_day_five_triggered.marker";

    /// First clock time after which the day-five trigger may fire (5 days).
    private static final long DAY_FIVE_START = 5L * 24000L;

    /// [SERVER THREAD] The server instance this state is bound to.
    private static MinecraftServer boundServer = null;

    /// [SERVER THREAD] Whether the trigger has already fired.
    private static boolean triggered = false;

    /// [SERVER THREAD] Positions of companions just killed, awaiting their replacement in the
    ///             following tick.
    private static final List<PendingReplacement> pending = new ArrayList<>();

    // Private constructor prevents instantiation of this utility class.
    private DayFiveServerEvent() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(DayFiveServerEvent::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        // Detect a server-instance change to reset the in-memory trigger flag.
        if (boundServer != server) {
            boundServer    = server;
            // The flag is restored from the marker. Pending entries are dropped because they point
            // at levels of the previous server.
            triggered = WorldMarker.exists(server, MARKER_FILE);
            pending.clear();
            VerityMod.LOGGER.info("Day five state bound to a new server (already triggered: {})", triggered);
        }

        // Total clock time, not time of day. Day five starts at 5 × 24000 = 120000.
        long dayTime = server.overworld().getOverworldClockTime();

        // Replacements queued on the previous tick are spawned before the trigger check. Kills
        // made this tick therefore wait until the next tick.
        if (!pending.isEmpty()) {
            for (PendingReplacement replacement : pending) {
                spawnReplacement(replacement.level, replacement.pos);
            }
            pending.clear();
        }

        // Uses `>=` rather than equality, so a world already past day five, or a clock that jumps,
        // still fires exactly once.
        if (!triggered && dayTime >= DAY_FIVE_START) {
            // The flag and the marker are set before any kill, so this block never runs a second
            // time.
            triggered = true;
            WorldMarker.create(server, MARKER_FILE);
            VerityMod.LOGGER.info("Day five triggered at clock {}", dayTime);

            // Two-phase: kill in this tick, spawn the replacements on the next one.
            for (ServerLevel level : server.getAllLevels()) {
                // Targets are collected before killing, so that kills don't change the level's
                // entity collection mid-iteration. Corrupted and protected dwellers are spared.
                List<VerityDwellerEntity> toKill = new ArrayList<>();
                for (Entity e : level.getAllEntities()) {
                    if (e instanceof VerityDwellerEntity dweller
                            && !dweller.isCorrupted()
                            && !dweller.isProtectedFromCorruption()) {
                        toKill.add(dweller);
                    }
                }
                for (VerityDwellerEntity dweller : toKill) {
                    // The position is read before the kill.
                    BlockPos pos = dweller.blockPosition();
                    dweller.kill(level);
                    // The level is kept with the position, so the replacement spawns in the same
                    // dimension as the companion it replaces.
                    pending.add(new PendingReplacement(level, pos));
                }
            }
        }
    }

    private static void spawnReplacement(ServerLevel level, BlockPos pos) {
        ModEntityTypes.EVIL_VERITY_DWELLER.spawn(level, pos, EntitySpawnReason.TRIGGERED);
    }

    /// Where a killed companion's replacement will be spawned.
    private record PendingReplacement(ServerLevel level, BlockPos pos) {
    }
}
