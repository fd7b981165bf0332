// Stand-in.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/** Gives a fresh copy of the effect, with the given probability. */
public record ApplyStatusEffectsConsumeEffect(MobEffectInstance effect, float probability) implements ConsumeEffect {
    @Override public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        if (entity.getRandom().nextDouble() >= probability) return false;
        // Copies only effect, duration and amplifier; Minecraft's copy keeps every field.
        return entity.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
    }
}
