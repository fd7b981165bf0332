/*
 * Wards an uncorrupted VerityDwellerEntity so it is protected from corruption when a player uses
 * this charm on it. An already protected Verity is refused with a message and FAIL. Otherwise the
 * server sets the flag, takes one charm unless the player has the instabuild ability, and confirms
 * on the action bar.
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

public class VerityWardCharmItem extends Item {
    public VerityWardCharmItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
        if (entity instanceof VerityDwellerEntity verity && !verity.isCorrupted()) {
            // This check runs before the side check, so both client and server show the message
            // and return FAIL, and no charm is used.
            if (verity.isProtectedFromCorruption()) {
                user.displayClientMessage(Component.literal("This Verity is already protected."), true);
                return InteractionResult.FAIL;
            }

            // The client returns SUCCESS at this point, so the flag and the stack change only on
            // the server.
            if (!(user.level() instanceof ServerLevel)) {
                return InteractionResult.SUCCESS;
            }

            verity.setProtectedFromCorruption(true);
            // The stack shrinks only when the instabuild ability flag is off.
            if (!user.getAbilities().instabuild) {
                stack.shrink(1);
            }

            user.displayClientMessage(Component.literal("This Verity will never turn."), true);
            return InteractionResult.SUCCESS;
        }

        // A corrupted Verity also falls through to PASS, so it must be cured before it can be
        // warded.
        return InteractionResult.PASS;
    }
}
