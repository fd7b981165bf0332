/*
 * Drives dweller movement, doors, swimming, block breaking, combat and chunk tickets through
 * console commands on a fresh server for each test. Most tests join Steve first, which gives the
 * single companion that dweller() finds. They then teleport it to a known start and advance ticks
 * before comparing its position, block states or health. Block states are read back as strings,
 * and door and death events are matched in the text that run returns.
 */
package com.seltenix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.seltenix.GameTest;
import com.seltenix.entity.goal.OpenDoorsGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** How a dweller follows, opens doors, swims, turns, keeps its chunk and takes damage. */
class DwellerAiTest extends GameTest {

    /**
     * Returns the state's string form, which the door tests compare in full, such as
     * minecraft:oak_door[lower,open].
     */
    private String block(int x, int y, int z) {
        return game.server.overworld().getBlockState(new BlockPos(x, y, z)).toString();
    }

    private double distanceToSteve(VerityDwellerEntity dweller) {
        return Math.sqrt(dweller.distanceToSqr(player("Steve")));
    }

    @Test
    void followsTheNearestPlayerAndStopsWithinStopDistance() {
        // Alex joins 40 blocks out, so Steve is the player nearest the dweller once it is placed
        // at x -9.5.
        run("join Steve", "join Alex 40.5 64 0.5");
        run("tp " + dweller().getId() + " -9.5 64 0.5", "tick 60");
        double distance = distanceToSteve(dweller());
        // It must stop no closer than 2 and no farther than 2.5. Another 20 ticks must print
        // something yet leave the distance exactly equal, so it stays put once inside the stop
        // distance.
        assertTrue(distance > 2.0 && distance <= 2.5, "stopped at " + distance);
        assertTrue(run("tick 20").length() > 0 && distanceToSteve(dweller()) == distance);
    }

    @Test
    void catchesUpFasterBeyondTwelveBlocks() {
        run("join Steve");
        VerityDwellerEntity far = dweller();
        // Both dwellers get exactly one tick, so each x change is a single tick's step.
        run("tp " + far.getId() + " -19.5 64 0.5", "summon verity:verity_dweller 8 64 0", "tick 1");
        // Starting 20 blocks out, the far dweller moves 0.28 × 1.15 × 1.35 ≈ 0.435 in one tick.
        // The one summoned 8 blocks away moves only 0.28 × 1.15 = 0.322, so the extra 1.35 applies
        // only to the far one.
        assertEquals(0.28 * 1.15 * 1.35, far.getX() + 19.5, 1.0E-4);
        assertEquals(0.28 * 1.15, 8.5 - dwellers(game.server.overworld()).get(1).getX(), 1.0E-4);
    }

    @Test
    void followsThePlayersTrailWhenThePlayerIsOutOfSight() {
        run("join Steve");
        // After 40 ticks of following, a glass wall rises at x 1 between dweller and player, and
        // Steve moves behind it.
        run("tp " + dweller().getId() + " -9.5 64 0.5", "tick 40", "fill 1 64 -5 1 65 3 glass", "tp Steve 5.5 64 5.5", "tick 10");
        // The direct line crosses the wall, so the dweller heads for the crumb where Steve stood.
        assertEquals(new BlockPos(0, 64, 0), dweller().blockPosition());
    }

    @Test
    void stridesTowardThePlayerThenWarpsBehindWhenStuck() {
        // The glass wall at x -5 stands between the dweller's start and Steve, so walking cannot
        // reach him.
        run("join Steve", "fill -5 64 -5 -5 65 5 glass");
        VerityDwellerEntity dweller = dweller();
        run("tp " + dweller.getId() + " -19.5 64 0.5", "tick 30");
        // After 30 ticks it has got to about x -9.94. It is still there after 40 more ticks, so it
        // is stuck.
        assertEquals(-9.94, dweller.getX(), 0.01);

        run("tick 40");
        assertEquals(-9.94, dweller.getX(), 0.01);
        // Ten more ticks end the stuck wait and it warps behind Steve.
        run("tick 10");
        // Steve looks along +z, so behind him is -z, 3.5 blocks back with up to a block of spread.
        assertEquals(-3.0, dweller.getZ(), 1.0E-6);
        assertEquals(0.5, dweller.getX(), 1.0);
    }

    @Test
    void opensAWoodenDoorOnItsPathAndShutsItOncePassed() {
        // The glass wall at x -3 has one gap at z 0, filled by an oak door, which is the only way
        // through.
        run("join Steve", "fill -3 64 -5 -3 65 5 glass", "fill -3 64 0 -3 64 0 oak_door");
        String passed = run("tp " + dweller().getId() + " -9.5 64 0.5", "tick 30");
        // (?s) lets .* cross the newlines in the printed log, and the door must be reported opened
        // before it is reported shut.
        assertTrue(passed.matches("(?s).*door at \\[-3, 64, 0] opened.*door at \\[-3, 64, 0] shut.*"));
        assertTrue(dweller().getX() > -2.5);
        assertEquals("minecraft:oak_door[lower]", block(-3, 64, 0));
        assertEquals("minecraft:oak_door[upper]", block(-3, 65, 0));
    }

    @Test
    void shutsTheDoorAfterTwentyTicksUnpassedAndNeverOpensAnIronDoor() {
        run("join Steve", "fill -3 64 -5 -3 65 5 glass", "fill -3 64 0 -3 64 0 oak_door");
        run("tp " + dweller().getId() + " -9.5 64 0.5");
        // Ticks one at a time until the log reports the door opened, failing if the clock reaches
        // 30 first.
        while (!run("tick 1").contains("opened")) {
            assertTrue(game.server.clockTime < 30);
        }
        // Steve moves to the dweller's side of the wall, so it never passes the door; the door
        // stays open through 19 ticks and shuts on the 20th.
        run("tp Steve -5.5 64 0.5", "tick 19");
        assertEquals("minecraft:oak_door[lower,open]", block(-3, 64, 0));
        run("tick 1");
        assertEquals("minecraft:oak_door[lower]", block(-3, 64, 0));

        // With an iron door in the gap and the same setup, 60 ticks leave the door closed and the
        // dweller still west of the wall.
        run("fill -3 64 0 -3 64 0 iron_door", "tp Steve 0.5 64 0.5", "tp " + dweller().getId() + " -9.5 64 0.5", "tick 60");
        assertEquals("minecraft:iron_door[lower]", block(-3, 64, 0));
        assertTrue(dweller().getX() < -3);
    }

    @Test
    void withoutCloseBehindTheDoorStaysOpenWhenTheGoalEnds() {
        run("join Steve", "fill -3 64 0 -3 64 0 oak_door");
        VerityDwellerEntity dweller = dweller();
        run("tp " + dweller.getId() + " -3.5 64 0.5");
        // The path through the door is set by hand, so the goal sees a door on the path without
        // any follow logic running.
        dweller.getNavigation().moveTo(0.5, 64, 0.5, 1.0);
        // Built with false; the goal starts, reports at once that it cannot continue, and after
        // stop the door is still open.
        OpenDoorsGoal goal = new OpenDoorsGoal(dweller, false);
        assertTrue(goal.canUse());
        goal.start();
        assertFalse(goal.canContinueToUse());
        goal.stop();
        assertEquals("minecraft:oak_door[lower,open]", block(-3, 64, 0));
    }

    @Test
    void swimsDownTowardThePlayerAndDoesNotDrown() {
        // Water fills x -2 to 14 and y 59 to 64, so Steve at y 58 is under the pool and the
        // dweller must swim down and east.
        run("join Steve 12.5 58 0.5", "fill -2 59 -3 14 64 3 water");
        VerityDwellerEntity dweller = dweller();
        run("tp " + dweller.getId() + " 0.5 63 0.5", "tick 100");
        // After 100 ticks it must be below y 61 and past x 5, with a positive xRot, which in
        // Minecraft means pitched downward.
        assertTrue(dweller.getY() < 61 && dweller.getX() > 5, "at " + dweller.position());
        assertTrue(dweller.getXRot() > 0);
        // Both are then held underwater for 600 ticks: Steve drowns, while the dweller stays in
        // the water at its full 10 health.
        String drowned = run("tp " + dweller.getId() + " 0.5 60 0.5", "tp Steve 0.5 60 2.5", "tick 600");
        assertTrue(drowned.matches("(?s).*Steve #\\d+ player in overworld at \\(0.50, 60.00, 2.50\\) died \\(drown\\).*"));
        assertTrue(dweller.isInWater());
        assertEquals(10.0F, dweller.getHealth());
    }

    @Test
    void corruptedDwellerBreaksTheNearestBreakableBlockEveryFortyTicks() {
        // Around the evil dweller at 8 64 0 lie stone one block east, an oak log one block south,
        // oak planks one block down and diagonal, and glass directly above.
        run("summon verity:evil_verity_dweller 8 64 0", "fill 7 63 -1 7 63 -1 oak_planks", "fill 9 64 0 9 64 0 stone",
                "fill 8 64 1 8 64 1 oak_log", "fill 8 65 0 8 65 0 glass", "tick 39");
        // Nothing breaks before the 40th tick.
        assertEquals("minecraft:stone", block(9, 64, 0));
        run("tick 1");
        // On tick 40 only the stone goes, even though the log is just as close, so each break
        // takes a single block.
        assertEquals(List.of("minecraft:air", "minecraft:oak_log", "minecraft:oak_planks"), List.of(block(9, 64, 0), block(8, 64, 1), block(7, 63, -1)));
        run("tick 40");
        // Forty ticks later the log goes, and the planks, farther off on the diagonal, remain.
        assertEquals(List.of("minecraft:air", "minecraft:oak_planks"), List.of(block(8, 64, 1), block(7, 63, -1)));
        run("tick 80");
        // By tick 160 the planks have gone, while the glass directly above never breaks.
        assertEquals(List.of("minecraft:air", "minecraft:glass"), List.of(block(7, 63, -1), block(8, 65, 0)));
    }

    @Test
    void corruptedDwellerHitsTheNearestPlayerUntilThatPlayerHasVerityWard() {
        run("join Steve", "join Alex 30.5 64 0.5", "summon verity:evil_verity_dweller 20 64 0", "tick 1");
        VerityDwellerEntity evil = dwellers(game.server.overworld()).get(1);
        // Alex, at x 30.5, is nearer the dweller at x 20 than Steve is, so Alex becomes the
        // target.
        assertEquals("Alex", ((Player) evil.getTarget()).getScoreboardName());
        run("tp " + evil.getId() + " 30.5 64 2", "tick 1");
        Player alex = player("Alex");
        // The first hit takes Alex from 20 to 17, and 20 ticks later a second hit leaves 14, which
        // is 3 per hit.
        assertEquals(17.0F, alex.getHealth());
        run("tick 20");
        assertEquals(14.0F, alex.getHealth());

        run("give Alex verity:verity_apple", "eat Alex", "tick 1");
        // Eating the apple gives Alex Verity Ward; the target switches to Steve at once, and Alex
        // stays at 14 for the next 40 ticks.
        assertEquals("Steve", ((Player) evil.getTarget()).getScoreboardName());
        run("tick 40");
        assertEquals(14.0F, alex.getHealth());
    }

    @Test
    void curingRestoresFollowSpeedAndPeace() {
        run("join Steve", "summon verity:evil_verity_dweller 10 64 0", "give Steve verity:verity_cure");
        VerityDwellerEntity evil = dwellers(game.server.overworld()).get(1);
        run("use Steve " + evil.getId());
        assertFalse(evil.isCorrupted());
        // Curing sets speed back to 0.28 and attack damage to 0; the corrupted speed of 0.42 is
        // asserted after a restart in the companion tests.
        assertEquals(0.28, evil.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(0.0, evil.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // Stone placed right next to it survives 60 ticks, and in that time the cured dweller
        // walks back to within 2.5 of Steve.
        run("fill 11 64 0 11 64 0 stone", "tick 60");
        assertNull(evil.getTarget());
        assertEquals(20.0F, player("Steve").getHealth());
        assertTrue(distanceToSteve(evil) <= 2.5);
        assertEquals("minecraft:stone", block(11, 64, 0));
    }

    @Test
    void keepsATicketOnItsOwnChunkAndMovesItWithItself() {
        run("join Steve", "tick 1");
        // The ticket shows the same ticks left both 1 and 41 ticks after the join.
        assertEquals(List.of("chunk [0, 0] radius 2, 199 ticks left"), game.server.overworld().getChunkSource().tickets());
        run("tick 40");
        assertEquals(List.of("chunk [0, 0] radius 2, 199 ticks left"), game.server.overworld().getChunkSource().tickets());
        run("tp " + dweller().getId() + " 40.5 64 -20.5", "tp Steve 40.5 64 -22.5", "tick 1");
        // Block 40, -21 lies in chunk [2, -2], since floor(40/16) is 2 and floor(-21/16) is -2.
        // One tick later the ticket has moved there, and no ticket remains on chunk [0, 0].
        assertEquals(List.of("chunk [2, -2] radius 2, 199 ticks left"), game.server.overworld().getChunkSource().tickets());
    }

    @Test
    void onlyTheKillCommandOrTheVeritySwordHurtsIt() {
        run("join Steve");
        String id = String.valueOf(dweller().getId());
        // Attacks with a bare hand and then with an apple in hand both leave its 10 health
        // untouched.
        run("attack Steve " + id, "give Steve verity:verity_apple", "attack Steve " + id);
        assertEquals(10.0F, dweller().getHealth());
        run("give Steve verity:verity_sword", "attack Steve " + id);
        // The Verity sword takes 8 of its 10 health, and the kill command removes it from the
        // level.
        assertEquals(2.0F, dweller().getHealth());
        run("kill " + id);
        assertTrue(dwellers(game.server.overworld()).isEmpty());
    }
}
