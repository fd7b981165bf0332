package com.seltenix.item;

import com.seltenix.VerityMod;
import com.seltenix.effect.ModEffects;
import com.seltenix.entity.ModEntityTypes;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

/// Registry for all custom items added by Verity.
///
/// Each item's key is set via `Item.Properties.setId(key)` before the properties are passed to
/// the item factory.
///
/// The mod's own creative tab is filled from an explicit list of items.
public class ModItems {

    /// Spawn egg used to summon Verity companion entities.
    ///
    /// `SpawnEggItem::new` is passed as the factory — the spawn egg knows which entity to summon
    /// from `properties.spawnEgg(ModEntityTypes.VERITY_DWELLER)`.
    public static final Item VERITY_DWELLER_SPAWN_EGG = register(
            "verity_dweller_spawn_egg",
            SpawnEggItem::new,
            () -> new Item.Properties().spawnEgg(ModEntityTypes.VERITY_DWELLER)
    );

    /// Spawn egg used to summon evil Verity dweller entities.
    public static final Item EVIL_VERITY_DWELLER_SPAWN_EGG = register(
            "evil_verity_dweller_spawn_egg",
            SpawnEggItem::new,
            () -> new Item.Properties().spawnEgg(ModEntityTypes.EVIL_VERITY_DWELLER)
    );

    /// Food item that restores hunger on consumption and applies Verity Ward at the same time.
    ///
    /// `Consumables.defaultFood()` sets the base consumption behaviour;
    /// `.onConsume(new ApplyStatusEffectsConsumeEffect(...))` adds the Verity Ward effect on top.
    /// Duration 1,200 ticks = 1 minute.
    public static final Item VERITY_APPLE = register(
            "verity_apple",
            Item::new,
            () -> new Item.Properties()
                    .food(
                            new FoodProperties.Builder()
                                    .nutrition(4)
                                    .saturationModifier(0.3f)
                                    .build(),
                            Consumables.defaultFood()
                                    .onConsume(new ApplyStatusEffectsConsumeEffect(
                                            new MobEffectInstance(ModEffects.verityWard(), 1_200, 0),
                                            1.0f))
                                    .build()
                    )
    );

    /// Verity Compass.
    public static final Item VERITY_COMPASS = register(
            "verity_compass",
            VerityCompassItem::new,
            Item.Properties::new
    );

    /// Verity Ward Charm.
    public static final Item VERITY_WARD_CHARM = register(
            "verity_ward_charm",
            VerityWardCharmItem::new,
            Item.Properties::new
    );

    /// Verity Cure.
    public static final Item VERITY_CURE = register(
            "verity_cure",
            VerityCureItem::new,
            Item.Properties::new
    );

    /// Verity Fragment - a plain item with no behaviour of its own.
    public static final Item VERITY_FRAGMENT = register(
            "verity_fragment",
            Item::new,
            Item.Properties::new
    );

    /// Verity Sword - a Netherite-tier sword.
    public static final Item VERITY_SWORD = register(
            "verity_sword",
            Item::new,
            () -> new Item.Properties().sword(ToolMaterial.NETHERITE, 3.0f, -2.4f)
    );

    // Explicit list of all items in the mod, used to fill the mod's creative tab.
    private static final List<Item> ALL_ITEMS = List.of(
            VERITY_DWELLER_SPAWN_EGG,      // SpawnEggItem::new
            EVIL_VERITY_DWELLER_SPAWN_EGG, // SpawnEggItem::new
            VERITY_APPLE,                  // Item::new
            VERITY_FRAGMENT,               // Item::new
            VERITY_SWORD,                  // Item::new
            VERITY_COMPASS,                // VerityCompassItem::new
            VERITY_WARD_CHARM,             // VerityWardCharmItem::new
            VERITY_CURE                    // VerityCureItem::new
    );

    /**
     * Key of the mod's own creative tab, under the mod namespace.
     */
    public static final ResourceKey<CreativeModeTab> VERITY_TAB_KEY = ResourceKey.create(

        Registries.CREATIVE_MODE_TAB,
        VerityMod.id("verity")
    );

    /**
     * The item constructor reads its id from the properties, so `setId` must come before
     * `itemFactory.apply`. The supplier gives each item fresh properties.
     */
    private static Item register(
        String name,
        Function<Item.Properties, Item> itemFactory,
        Supplier<Item.Properties> settings
    ) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, VerityMod.id(name));
        // Returns the registered instance, which the field keeps.
        return Registry.register(BuiltInRegistries.ITEM, key, itemFactory.apply(settings.get().setId(key)));
    }

    /**
     * Calling this loads the class, so every item above is registered before the tab is built.
     */
    public static void register() {

        CreativeModeTab tab = FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.verity.verity"))
                .icon(() -> new ItemStack(VERITY_FRAGMENT))
                .displayItems((parameters, output) -> {
                    // ALL_ITEMS is built from the item fields, so it must stay declared after
                    // them. An earlier declaration would see null fields, and `List.of` rejects
                    // nulls. This list also sets the tab's order.
                    for (Item item : ALL_ITEMS) {
                        output.accept(item);
                    }
                })
                .build();

        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, VERITY_TAB_KEY, tab);

        // The same items are also listed in vanilla tabs, in addition to the mod's own tab.
        addToVanillaTabs();
    }

    /// Appends Verity items to the relevant vanilla creative tabs.
    private static void addToVanillaTabs() {
        // Both eggs appear in the vanilla spawn-egg tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
                .register(entries -> {
                    entries.accept(VERITY_DWELLER_SPAWN_EGG);
                    entries.accept(EVIL_VERITY_DWELLER_SPAWN_EGG);
                });

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS)
                .register(entries -> {
                    // The apple gives 4 hunger and 4 × 0.3 × 2 = 2.4 saturation. Ward amplifier 0
                    // is level I, and probability 1.0 means it always applies.
                    entries.accept(VERITY_APPLE);
                });

        // Crafting materials and progression items go in the vanilla ingredients tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(entries -> {
                    // The compass, charm, cure and fragment all go under ingredients.
                    entries.accept(VERITY_COMPASS);
                    entries.accept(VERITY_WARD_CHARM);
                    entries.accept(VERITY_CURE);
                    entries.accept(VERITY_FRAGMENT);
                });

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
                .register(entries -> {
                    // The sword's speed modifier −2.4 on the base 4.0 gives 1.6 attacks per
                    // second.
                    entries.accept(VERITY_SWORD);
                });
    }
}
