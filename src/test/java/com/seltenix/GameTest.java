package com.seltenix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.seltenix.entity.VerityDwellerEntity;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the game as the start does: the mod is loaded once per JVM by the start's loader, and
 * each test opens a new server on a temporary world folder.
 */
public abstract class GameTest {

    @TempDir
    protected Path world;

    protected Main game;

    @BeforeEach
    void openWorld() {
        game = new Main(world);
    }

    /** Runs command lines through the start and returns what they print. */
    protected String run(String... lines) {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) {
                game.exec(line);
            }
        } finally {
            System.setOut(original);
        }
        original.print(printed);
        return printed.toString();
    }

    /** The online player with this name. */
    protected ServerPlayer player(String name) {
        return game.server.getPlayerList().getPlayers().stream()
                .filter(player -> player.getScoreboardName().equals(name)).findFirst().orElseThrow();
    }

    /** Every dweller in the given level, in spawn order. */
    protected static List<VerityDwellerEntity> dwellers(ServerLevel level) {
        List<VerityDwellerEntity> found = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof VerityDwellerEntity dweller) {
                found.add(dweller);
            }
        }
        return found;
    }

    /** The one dweller in the overworld. */
    protected VerityDwellerEntity dweller() {
        List<VerityDwellerEntity> found = dwellers(game.server.overworld());
        if (found.size() != 1) {
            throw new AssertionError("expected one dweller, found " + found);
        }
        return found.get(0);
    }
}
