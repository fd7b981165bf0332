package com.seltenix.event;

import com.seltenix.VerityMod;
import com.seltenix.net.VerityNetwork;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/// Day-two trigger: once the overworld clock reaches two days, the day-two cutscene is sent
/// to every player online at that moment. It fires once per world.
public final class DayTwoServerEvent {

    /**
     * This marker in the world folder makes the cutscene fire once per world, surviving restarts.
     */
    private static final String MARKER_FILE = "verity_day_two_triggered.marker";

    /// First clock time after which the day-two trigger may fire (2 days).
    private static final long DAY_TWO_START = 48000L;

    /// [SERVER THREAD] The server instance this state is bound to.
    private static MinecraftServer boundServer = null;

    /// [SERVER THREAD] Whether the trigger has already fired.
    private static boolean triggered = false;

    // Private constructor prevents instantiation of this utility class.
    private DayTwoServerEvent() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(DayTwoServerEvent::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        // Detect a server-instance change to reset the in-memory trigger flag.
        if (boundServer != server) {
            boundServer    = server;
            // Restores the fired state after a restart, so an old world doesn't replay the
            // cutscene.
            triggered = WorldMarker.exists(server, MARKER_FILE);
            VerityMod.LOGGER.info("Day two state bound to a new server (already triggered: {})", triggered);
        }

        long dayTime = server.overworld().getOverworldClockTime();

        // `>=` lets a world loaded past day two (48000 = 2 × 24000) still fire once.
        if (!triggered && dayTime >= DAY_TWO_START) {
            triggered = true;
            WorldMarker.create(server, MARKER_FILE);
            VerityMod.LOGGER.info("Day two triggered at clock {}", dayTime);

            // Only players online at this tick get the cutscene. The flag stays set, so players
            // who join later never receive it.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                VerityNetwork.sendToPlayer(player, new DayTwoCutscenePayload());
            }
        }
    }
}
