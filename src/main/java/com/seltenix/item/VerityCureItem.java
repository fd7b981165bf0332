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

public class VerityCureItem extends class_1792 {
    public VerityCureItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Only corrupted dwellers are cured. Any other target falls through without using the
        // item.
        if (entity instanceof VerityDwellerEntity verity && verity.isCorrupted()) {
            // The client returns the same result without changing state. The cure and the stack
            // shrink happen only on the server.
            if (!(user.method_37908() instanceof class_3218)) {
                return class_1269.field_5812;
            }

            verity.becomeUncorrupted();
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }

            user.method_7353(class_2561.method_43470("The Verity has been cured."), true);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }
}
