package com.seltenix.item;

import com.seltenix.entity.VerityDwellerEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class VerityWardCharmItem extends class_1792 {
    public VerityWardCharmItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Corrupted dwellers fall through, so the charm is never spent on them.
        if (entity instanceof VerityDwellerEntity verity && !verity.isCorrupted()) {
            // Checked before the side test, so the message and result come on both sides.
            if (verity.isProtectedFromCorruption()) {
                user.method_7353(class_2561.method_43470("This Verity is already protected."), true);
                return class_1269.field_5814;
            }

            if (!(user.method_37908() instanceof class_3218)) {
                return class_1269.field_5812;
            }

            verity.setProtectedFromCorruption(true);
            // The stack shrinks only when the field_7477 ability flag is off.
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }

            user.method_7353(class_2561.method_43470("This Verity will never turn."), true);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }
}
