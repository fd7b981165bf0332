/*
 * Uses the mod's items through the give, use and eat commands and through direct item calls. It
 * then reads the printed result (SUCCESS, FAIL or PASS with the count held), the action-bar text
 * and the dweller flags. The same items are tried by a client-side player, where flags and counts
 * stay unchanged, and by a player with instabuild, where nothing is spent. The last test prints
 * the creative tabs to compare titles, icons and item order.
 */
package com.seltenix.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.seltenix.GameTest;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.entity.VerityDwellerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The charm, the cure, the apple, the spawn eggs and the creative tabs. */
class ItemJobsTest extends GameTest {

    @Test
    void wardCharmProtectsAPeacefulDwellerOnceAndCureHealsACorruptedOne() {
        // Three charms are given, so the count after each use shows which uses spend one.
        run("join Steve", "summon verity:evil_verity_dweller 6 64 0", "give Steve verity:verity_ward_charm 3");
        VerityDwellerEntity peaceful = dwellers(game.server.overworld()).get(0);
        VerityDwellerEntity evil = dwellers(game.server.overworld()).get(1);

        String first = run("use Steve " + peaceful.getId());
        assertTrue(first.contains("[Steve, action bar] This Verity will never turn.\nuse SUCCESS, Steve holds 2 verity:verity_ward_charm"));
        assertTrue(peaceful.isProtectedFromCorruption());
        // Using it again on a protected dweller FAILs with its own message and leaves two.
        String again = run("use Steve " + peaceful.getId());
        assertTrue(again.contains("[Steve, action bar] This Verity is already protected.\nuse FAIL, Steve holds 2 verity:verity_ward_charm"));
        // On a corrupted dweller the charm PASSes, spends nothing and sets no protection.
        assertTrue(run("use Steve " + evil.getId()).contains("use PASS, Steve holds 2"));
        assertFalse(evil.isProtectedFromCorruption());

        run("give Steve verity:verity_cure 2");
        // The cure PASSes on a peaceful dweller and SUCCEEDs on a corrupted one, spending one.
        assertTrue(run("use Steve " + peaceful.getId()).contains("use PASS, Steve holds 2 verity:verity_cure"));
        String cured = run("use Steve " + evil.getId());
        assertTrue(cured.contains("[Steve, action bar] The Verity has been cured.\nuse SUCCESS, Steve holds 1 verity:verity_cure"));
        assertFalse(evil.isCorrupted());
    }

    @Test
    void itemsPassOnOtherTargetsAndCostNothingWithInstabuildOrOnTheClient() {
        run("join Steve", "join Alex 9.5 64 0.5", "summon verity:evil_verity_dweller 6 64 0", "give Steve verity:verity_ward_charm");
        // Used on a player, the charm PASSes and is kept.
        assertTrue(run("use Steve " + player("Alex").getId()).contains("use PASS, Steve holds 1 verity:verity_ward_charm"));

        VerityDwellerEntity peaceful = dwellers(game.server.overworld()).get(0);
        VerityDwellerEntity evil = dwellers(game.server.overworld()).get(1);
        // For a player built on the client level, interactLivingEntity returns SUCCESS, yet no
        // flag changes and each stack keeps its 1.
        Player client = new Player(Minecraft.getInstance().level, "Steve");
        ItemStack charm = new ItemStack(ModItems.VERITY_WARD_CHARM);
        ItemStack cure = new ItemStack(ModItems.VERITY_CURE);
        assertEquals(InteractionResult.SUCCESS, charm.getItem().interactLivingEntity(charm, client, peaceful, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.SUCCESS, cure.getItem().interactLivingEntity(cure, client, evil, InteractionHand.MAIN_HAND));
        assertFalse(peaceful.isProtectedFromCorruption());
        assertTrue(evil.isCorrupted());
        assertEquals(List.of(1, 1), List.of(charm.getCount(), cure.getCount()));

        // With instabuild on, both uses succeed and take effect, but each stack still holds 1.
        player("Steve").getAbilities().instabuild = true;
        assertTrue(run("use Steve " + peaceful.getId()).contains("use SUCCESS, Steve holds 1 verity:verity_ward_charm"));
        assertTrue(run("give Steve verity:verity_cure", "use Steve " + evil.getId()).contains("use SUCCESS, Steve holds 1 verity:verity_cure"));
        assertTrue(peaceful.isProtectedFromCorruption() && !evil.isCorrupted());
    }

    @Test
    void verityAppleFeedsFourAndGivesVerityWardForAMinute() {
        run("join Steve", "give Steve verity:verity_apple 2");
        // From food level 10, one apple gives 14, so it restores 4 and leaves one apple in hand.
        player("Steve").getFoodData().setFoodLevel(10);
        run("eat Steve");
        assertEquals(14, player("Steve").getFoodData().getFoodLevel());
        assertEquals(1, player("Steve").getMainHandItem().getCount());
        MobEffectInstance ward = player("Steve").getActiveEffects().iterator().next();
        assertEquals(BuiltInRegistries.MOB_EFFECT.getValue(Identifier.parse("verity:verity_ward")), ward.getEffect().value());
        // 1200 ticks is one minute at 20 ticks a second, and after 1200 ticks no effect remains.
        assertEquals(1200, ward.getDuration());
        run("tick 1200");
        assertFalse(player("Steve").getActiveEffects().iterator().hasNext());
    }

    @Test
    void spawnEggsSpawnADwellerAndACorruptedOneAboveTheClickedBlock() {
        // Each egg spawns on top of the clicked block, centred in x and z: block 10 63 10 gives
        // 10.5 64 10.5, and -10 70 4 gives -9.5 71 4.5.
        run("join Steve", "give Steve verity:verity_dweller_spawn_egg", "use Steve 10 63 10", "give Steve verity:evil_verity_dweller_spawn_egg", "use Steve -10 70 4");
        List<VerityDwellerEntity> spawned = dwellers(game.server.overworld());
        assertEquals(3, spawned.size());
        assertEquals(List.of(10.5, 64.0, 10.5), List.of(spawned.get(1).getX(), spawned.get(1).getY(), spawned.get(1).getZ()));
        assertFalse(spawned.get(1).isCorrupted());
        assertEquals(ModEntityTypes.EVIL_VERITY_DWELLER, spawned.get(2).getType());
        assertEquals(List.of(-9.5, 71.0, 4.5), List.of(spawned.get(2).getX(), spawned.get(2).getY(), spawned.get(2).getZ()));
        assertTrue(spawned.get(2).isCorrupted());
        // Each egg is used up, which leaves the main hand empty.
        assertTrue(player("Steve").getMainHandItem().isEmpty());
    }

    @Test
    void creativeTabsListTheModsItems() {
        String tabs = run("tab verity:verity", "tab minecraft:spawn_eggs", "tab minecraft:food_and_drinks", "tab minecraft:ingredients", "tab minecraft:combat");
        // The verity tab lists all eight items with a fragment as its icon. Each vanilla tab gets
        // a subset, and ingredients puts the fragment after the charm and cure.
        assertTrue(tabs.contains("""
                tab verity:verity, title itemGroup.verity.verity (Verity Reimagined), icon 1 verity:verity_fragment
                  verity:verity_dweller_spawn_egg
                  verity:evil_verity_dweller_spawn_egg
                  verity:verity_apple
                  verity:verity_fragment
                  verity:verity_sword
                  verity:verity_compass
                  verity:verity_ward_charm
                  verity:verity_cure
                tab minecraft:spawn_eggs, title itemGroup.spawn_eggs, icon empty
                  verity:verity_dweller_spawn_egg
                  verity:evil_verity_dweller_spawn_egg
                tab minecraft:food_and_drinks, title itemGroup.food_and_drinks, icon empty
                  verity:verity_apple
                tab minecraft:ingredients, title itemGroup.ingredients, icon empty
                  verity:verity_compass
                  verity:verity_ward_charm
                  verity:verity_cure
                  verity:verity_fragment
                tab minecraft:combat, title itemGroup.combat, icon empty
                  verity:verity_sword
                """));
    }
}
