/*
 * Builds one beneficial mob effect up front and registers it in the built-in mob effect registry
 * under the mod's "verity_ward" id, keeping the returned holder for lookups. register() must run
 * before verityWard() is called.
 */
package com.seltenix.effect;

import com.seltenix.VerityMod;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ModEffects {
    private static final MobEffect VERITY_WARD_EFFECT = new VerityWardEffect();
    private static Holder<MobEffect> VERITY_WARD_HOLDER;

    private static final class VerityWardEffect extends MobEffect {
        private VerityWardEffect() {
            super(MobEffectCategory.BENEFICIAL, 0xFFD60A);
        }
    }

    public static void register() {
        VERITY_WARD_HOLDER = Registry.registerForHolder(
                BuiltInRegistries.MOB_EFFECT,
                VerityMod.id("verity_ward"),
                VERITY_WARD_EFFECT
        );
    }

    public static Holder<MobEffect> verityWard() {
        // The holder stays null until register() runs, so early access throws instead of handing
        // callers such as canAttack a null holder.
        if (VERITY_WARD_HOLDER == null) {
            throw new IllegalStateException("Verity Ward effect accessed before registration");
        }

        return VERITY_WARD_HOLDER;
    }
}
