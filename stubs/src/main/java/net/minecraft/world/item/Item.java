// Stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.consume_effects.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public class Item {
    protected final Properties properties;

    /** The id must be set on the properties first. */
    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.properties = properties;
    }
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public boolean isEdible() { return properties.consumable != null; }
    /**
     * Gives the sword damage from the properties, while in Minecraft this returns 0 for ordinary
     * items and sword damage comes from attribute modifiers.
     */
    public float getAttackDamageBonus() { return properties.attackDamage; }
    /** Eating: the consumable's effects, then the food; the stack shrinks unless the player has instabuild. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        for (ConsumeEffect effect : properties.consumable.onConsumeEffects()) effect.apply(level, stack, entity);
        if (entity instanceof Player player) {
            player.getFoodData().eat(properties.food);
            if (!player.getAbilities().instabuild) stack.shrink(1);
        }
        return stack;
    }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        ResourceKey<Item> id;
        EntityType<?> spawnEgg;
        FoodProperties food;
        Consumable consumable;
        float attackDamage;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }
        public Properties food(FoodProperties food, Consumable consumable) { this.food = food; this.consumable = consumable; return this; }
        /** The hit's bonus over a fist: the sword's damage plus the material's. */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { this.attackDamage = attackDamage + material.attackDamageBonus(); return this; }
    }
}
