/*
 * Builds two entity types that share one entity class and a 0.875 by 0.875 hitbox and differ only
 * in mob category, then registers both along with their default attribute sets.
 */
package com.seltenix.entity;

import com.seltenix.VerityMod;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntityTypes {
    public static final EntityType<VerityDwellerEntity> VERITY_DWELLER = EntityType.Builder
        .of(VerityDwellerEntity::new, MobCategory.CREATURE)
        .sized(0.875f, 0.875f)
        .build(key("verity_dweller"));

    /**
     * Same constructor as the creature type, so only the MONSTER category sets this variant apart.
     */
    public static final EntityType<VerityDwellerEntity> EVIL_VERITY_DWELLER = EntityType.Builder
        .of(VerityDwellerEntity::new, MobCategory.MONSTER)
        .sized(0.875f, 0.875f)
        .build(key("evil_verity_dweller"));

    /**
     * Each name is turned into a key twice, once at build and once at registration, so the two
     * strings for a type must stay identical.
     */
    private static ResourceKey<EntityType<?>> key(String name) {
        return ResourceKey.create(Registries.ENTITY_TYPE, VerityMod.id(name));
    }

    public static void register() {
        Registry.register(BuiltInRegistries.ENTITY_TYPE,
            key("verity_dweller"), VERITY_DWELLER);
        Registry.register(BuiltInRegistries.ENTITY_TYPE,
            key("evil_verity_dweller"), EVIL_VERITY_DWELLER);
    }

    public static void registerAttributes() {
        // Both types take the same attribute set, each from its own createAttributes call.
        FabricDefaultAttributeRegistry.register(VERITY_DWELLER, VerityDwellerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(EVIL_VERITY_DWELLER, VerityDwellerEntity.createAttributes());
    }
}
