/*
 * Asserts what the server and client entry points put into the game and Fabric registries once the
 * start has loaded the mod. Both tests only read registries and run no world commands.
 */
package com.seltenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.seltenix.client.render.ModModelLayers;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.event.DayTwoCutscenePayload;
import com.seltenix.event.GreetingPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

/** What the two entry points register when the start loads the mod. */
class ModLoadTest extends GameTest {

    @Test
    void serverInitRegistersTypesEffectSoundItemsTabAttributesAndPayloads() {
        // Equality, rather than a null check, proves the id resolves to the very constant the mod
        // holds and not just some entry under that name.
        assertEquals(ModEntityTypes.VERITY_DWELLER, BuiltInRegistries.ENTITY_TYPE.getValue(VerityMod.id("verity_dweller")));
        assertEquals(ModEntityTypes.EVIL_VERITY_DWELLER, BuiltInRegistries.ENTITY_TYPE.getValue(VerityMod.id("evil_verity_dweller")));
        assertNotNull(BuiltInRegistries.MOB_EFFECT.getValue(VerityMod.id("verity_ward")));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(VerityMod.id("verityspawn")));
        // Counts every item id in the verity namespace. Adding or removing a mod item means
        // changing this 8, and the creative tab listing in the item tests names the same eight.
        assertEquals(8, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.namespace().equals("verity")).count());
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(VerityMod.id("verity")));
        // Both types start at 10 max health, which the AI tests rely on when they compare a
        // dweller's health after hits.
        assertEquals(10.0, FabricDefaultAttributeRegistry.get(ModEntityTypes.VERITY_DWELLER).values().get(Attributes.MAX_HEALTH));
        assertEquals(10.0, FabricDefaultAttributeRegistry.get(ModEntityTypes.EVIL_VERITY_DWELLER).values().get(Attributes.MAX_HEALTH));
        // A codec found in the play server-to-client registry shows that VerityNetwork.register
        // ran for each of the two payload types.
        assertNotNull(PayloadTypeRegistry.playS2C().codec(DayTwoCutscenePayload.TYPE));
        assertNotNull(PayloadTypeRegistry.playS2C().codec(GreetingPayload.TYPE));
    }

    @Test
    void clientInitRegistersRenderersLayerHudAndReceivers() {
        assertNotNull(EntityRendererRegistry.get(ModEntityTypes.VERITY_DWELLER));
        assertNotNull(EntityRendererRegistry.get(ModEntityTypes.EVIL_VERITY_DWELLER));
        assertNotNull(ModelLayerRegistry.get(ModModelLayers.VERITY_DWELLER));
        // Comparing with a one-element list requires the cutscene layer to be the only HUD element
        // registered.
        assertEquals(List.of(Identifier.parse("verity:day_two_cutscene")), List.copyOf(HudElementRegistry.elements().keySet()));
        // The client binds a receiver for each type the server registers, pairing with the two
        // codec checks above.
        assertTrue(ClientPlayNetworking.hasReceiver(DayTwoCutscenePayload.TYPE));
        assertTrue(ClientPlayNetworking.hasReceiver(GreetingPayload.TYPE));
    }
}
