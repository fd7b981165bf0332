/*
 * Cures a corrupted VerityDwellerEntity when a player uses this item on it. The server calls
 * becomeUncorrupted, takes one item unless the player has the instabuild ability, and shows a
 * short message on the action bar.
 */
package com.seltenix.item;

import com.seltenix.entity.VerityDwellerEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class VerityCureItem extends Item {
    public VerityCureItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
        if (entity instanceof VerityDwellerEntity verity && verity.isCorrupted()) {
            // On the client this returns SUCCESS without changing anything, because the cure and
            // the item use happen only in the ServerLevel branch below.
            if (!(user.level() instanceof ServerLevel)) {
                return InteractionResult.SUCCESS;
            }

            verity.becomeUncorrupted();
            if (!user.getAbilities().instabuild) {
                stack.shrink(1);
            }

            user.displayClientMessage(Component.literal("The Verity has been cured."), true);
            return InteractionResult.SUCCESS;
        }

        // Any other entity, or a Verity that is not corrupted, gets PASS, so this item takes no
        // action on it.
        return InteractionResult.PASS;
    }
}
