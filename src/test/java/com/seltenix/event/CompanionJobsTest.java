/*
 * Follows the companion dweller through joins, the day-two cutscene, day-five corruption,
 * dimension changes, respawns and restarts. Two files in the temporary world folder outlive a
 * restart: a list of greeted players and a day-two marker. The tests read both back. Client output
 * is checked through printed frame lines, which give the HUD text drawn with its position and
 * colours.
 */
package com.seltenix.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.seltenix.GameTest;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.entity.VerityDwellerEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** The companion's life around joins, days, dimensions, respawns and restarts. */
class CompanionJobsTest extends GameTest {

    private ServerLevel level(net.minecraft.resources.ResourceKey<Level> key) {
        return game.server.getLevel(key);
    }

    @Test
    void joinSpawnsOneCompanionAndGreetsEachPlayerOnce() throws Exception {
        // frame prints what the client HUD draws at that moment.
        String joined = run("join Steve", "join Alex 20.5 64 0.5", "tick 1", "frame");
        VerityDwellerEntity companion = dweller();
        // dweller() finding exactly one companion shows that Alex's join added none; the companion
        // is at x 2.5 and peaceful.
        assertEquals(2.5, companion.getX());
        assertFalse(companion.isCorrupted());
        assertTrue(joined.contains("sound verity:verityspawn at [2, 64, 0]"));
        assertTrue(joined.contains("payload verity:greeting sent to Steve") && joined.contains("payload verity:greeting sent to Alex"));
        // The world folder holds one line for each greeted player.
        assertEquals(2, Files.readAllLines(world.resolve("verity_greeted_players.txt")).size());
        assertTrue(joined.contains("hud \"" + GreetingScript.LINES[0] + "\""));
        // Each greeting line stays on screen for 100 ticks, so 100 ticks later the second line is
        // drawn.
        assertTrue(run("tick 100", "frame").contains("hud \"" + GreetingScript.LINES[1] + "\""));

        // After the restart nobody is greeted again, because both names are in the file, and the
        // saved companion loads instead of a new one spawning.
        String again = run("restart");
        assertFalse(again.contains("payload verity:greeting"));
        assertEquals(1, dwellers(game.server.overworld()).size());
        assertEquals(2, Files.readAllLines(world.resolve("verity_greeted_players.txt")).size());
    }

    @Test
    void peacefulCompanionAnywhereBlocksASpawnButACorruptedOneDoesNot() {
        // A corrupted dweller already in the world does not stop the companion from spawning,
        // which makes two.
        run("summon verity:evil_verity_dweller 5 64 5", "join Steve");
        assertEquals(2, dwellers(game.server.overworld()).size());

        // Steve's peaceful companion follows him to the nether, and Alex's join spawns nothing
        // new, so the overworld keeps only the evil dweller.
        run("tp Steve 0.5 64 0.5 the_nether", "join Alex");
        assertEquals(1, dwellers(level(Level.NETHER)).size());
        assertEquals(1, dwellers(game.server.overworld()).size());
    }

    @Test
    void dayTwoSendsTheCutscenePlaysItsLinesThenCountsDaysAndFades() {
        // Setting the time to 47990 and ticking 10 brings it to 48000, the point at which the
        // cutscene is sent.
        String trigger = run("join Steve", "join Alex 9.5 64 0.5", "time set 47990", "tick 10", "frame");
        assertTrue(trigger.contains("payload verity:day_two_cutscene sent to Steve") && trigger.contains("payload verity:day_two_cutscene sent to Alex"));
        // Colours print as hex with alpha first, as the 80FFFFFF of the fade below shows.
        assertTrue(trigger.contains("hud \"Something is coming in 3 days\" at 126,80 color FFFFFFFF, outline FFFFD68A x8"));
        assertTrue(run("tick 45", "frame").contains("hud \"What?\" at 198,80 color FFFFFFFF, outline FF8AD6FF x8"));
        // 405 ticks after the trigger the cutscene lines are gone and the counter shows Day 3.
        String counter = run("tick 360", "frame");
        assertTrue(counter.contains("hud \"Day 3\" at 389,8 color FFFFFFFF, outline FF000000 x8"));
        assertFalse(counter.contains("You could've"));

        // Time 120000 is five 24000-tick days, so the counter shows Day 6. Thirty ticks later it
        // is drawn at half alpha, and thirty after that it is gone.
        assertTrue(run("time set 120000", "tick 1", "frame").contains("\"Day 6\" at 389,8 color FFFFFFFF"));
        assertTrue(run("tick 30", "frame").contains("\"Day 6\" at 389,8 color 80FFFFFF, outline 80000000"));
        assertTrue(run("tick 30", "frame").contains("hud draws nothing"));
    }

    @Test
    void aWorldWithTheDayTwoMarkerNeverFiresAgainAndADisconnectClearsTheCounter() {
        // Running 420 ticks from time 48000 writes the marker file.
        run("join Steve", "time set 48000", "tick 420");
        assertTrue(Files.exists(world.resolve("verity_day_two_triggered.marker")));
        // After the restart, crossing the day again sends no cutscene. The HUD draws nothing
        // because the restart's disconnect cleared its counter.
        String restarted = run("restart", "time set 50000", "tick 420", "frame");
        assertFalse(restarted.contains("payload verity:day_two_cutscene"));
        assertTrue(restarted.contains("hud draws nothing"));
    }

    @Test
    void dayFiveReplacesUnprotectedCompanionsWithEvilOnesOnTheNextTick() {
        // The dweller summoned at -3 gets the charm, while Steve's own companion does not.
        run("join Steve", "summon verity:verity_dweller -3 64 0", "give Steve verity:verity_ward_charm");
        run("use Steve " + dwellers(game.server.overworld()).get(1).getId());
        // Reaching 120000 removes the unprotected companion at once, leaving only the warded one.
        run("time set 119999", "tick 1");
        List<VerityDwellerEntity> left = dwellers(game.server.overworld());
        assertEquals(1, left.size());
        assertTrue(left.get(0).isProtectedFromCorruption());

        // One tick later an evil replacement stands where the removed companion was, at x 2.5.
        run("tick 1");
        VerityDwellerEntity replacement = dwellers(game.server.overworld()).get(1);
        assertEquals(ModEntityTypes.EVIL_VERITY_DWELLER, replacement.getType());
        assertTrue(replacement.isCorrupted());
        assertEquals(2.5, replacement.getX());
    }

    @Test
    void companionsFollowTheLastPlayerOutOfALevelOnly() {
        // Steve leaves the overworld while Alex stays, so the companion stays as well.
        run("join Steve", "join Alex 0.5 64 9.5", "tp Steve 10.5 70 3.5 the_nether");
        assertEquals(1, dwellers(game.server.overworld()).size());

        // Alex is the last to leave, so the companion follows to the end and lands at 22.5, two
        // blocks east of Alex.
        run("tp Alex 20.5 80 -4.5 the_end");
        VerityDwellerEntity companion = dwellers(level(Level.END)).get(0);
        assertEquals(List.of(22.5, 80.0, -4.5), List.of(companion.getX(), companion.getY(), companion.getZ()));
    }

    @Test
    void respawnAfterDeathInAnotherLevelBringsItsCompanionsAndOneInTheSameLevelDoesNot() {
        // The companion followed Steve to the nether; dying there and respawning in the overworld
        // brings it back to 2.5 64 0.5.
        run("join Steve", "tp Steve 40.5 70 0.5 the_nether", "kill Steve", "respawn Steve");
        VerityDwellerEntity companion = dweller();
        assertEquals(List.of(2.5, 64.0, 0.5), List.of(companion.getX(), companion.getY(), companion.getZ()));

        // Dying and respawning in the same level leaves it where it was teleported.
        run("tp " + companion.getId() + " 9.5 64 9.5", "kill Steve", "respawn Steve");
        assertEquals(9.5, dweller().getX());
    }

    @Test
    void corruptedAndProtectedFlagsSurviveARestart() {
        run("join Steve", "give Steve verity:verity_ward_charm");
        run("use Steve " + dweller().getId(), "summon verity:evil_verity_dweller 5 64 5");
        // Protection is set directly on the evil dweller, because the charm only PASSes on
        // corrupted ones.
        dwellers(game.server.overworld()).get(1).setProtectedFromCorruption(true);

        run("restart");
        List<VerityDwellerEntity> loaded = dwellers(game.server.overworld());
        assertTrue(loaded.get(0).isProtectedFromCorruption() && !loaded.get(0).isCorrupted());
        assertTrue(loaded.get(1).isProtectedFromCorruption() && loaded.get(1).isCorrupted());
        // A loaded corrupted dweller gets its 0.42 speed back rather than the peaceful 0.28.
        assertEquals(0.42, loaded.get(1).getAttributeValue(Attributes.MOVEMENT_SPEED));
    }
}
