package com.seltenix.event;

import com.seltenix.VerityMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.server.MinecraftServer;

/**
 * Scripted-event progress is tracked per world, not globally. Each event drops a marker
 * file in the world's save folder the first time it fires, so a world without the marker
 * is treated as not-yet-triggered while a world that already lived through the event
 * stays triggered.
 */
public final class WorldMarker {

    private WorldMarker() {
    }

    /**
     * Only presence matters. Contents are never read or written, so an empty file is enough.
     */
    public static boolean exists(MinecraftServer server, String fileName) {
        return Files.exists(path(server, fileName));
    }

    /**
     * Failures are logged, not thrown. The caller's in-memory flag stays set, but the event can
     * fire again after a restart.
     */
    public static void create(MinecraftServer server, String fileName) {
        Path path = path(server, fileName);
        try {
            Files.createDirectories(path.getParent());
            // An existing marker is left untouched, so repeated calls do nothing more.
            if (!Files.exists(path)) {
                Files.createFile(path);
            }
        } catch (IOException e) {
            VerityMod.LOGGER.warn("Failed to write world marker {}", path, e);
        }
    }

    private static Path path(MinecraftServer server, String fileName) {
        // Resolved in the same world save folder that the greeted players file uses.
        return server.getWorldPath(LevelResource.ROOT).resolve(fileName);
    }
}
