/*
 * Sets up the client side of the mod. It binds one renderer and one model layer to both dweller
 * entity types, installs the day-two HUD cutscene, and listens for the two server payloads. Each
 * payload only starts the matching timer in DayTwoClientCutscene; the payload's contents are not
 * read.
 */
package com.seltenix.client;

import com.seltenix.client.event.DayTwoClientCutscene;
import com.seltenix.client.net.ClientPayloadHandler;
import com.seltenix.client.render.ModModelLayers;
import com.seltenix.client.render.VerityDwellerEntityModel;
import com.seltenix.client.render.VerityDwellerEntityRenderer;
import com.seltenix.entity.ModEntityTypes;
import com.seltenix.event.DayTwoCutscenePayload;
import com.seltenix.event.GreetingPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public final class VerityModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Both the normal and the evil dweller use the same renderer class. The renderer picks the
        // texture per entity from its corrupted state.
        EntityRendererRegistry.register(ModEntityTypes.VERITY_DWELLER, VerityDwellerEntityRenderer::new);
        EntityRendererRegistry.register(ModEntityTypes.EVIL_VERITY_DWELLER, VerityDwellerEntityRenderer::new);
        // Must match the layer baked in the renderer constructor, or baking that layer has no
        // definition to load.
        ModelLayerRegistry.registerModelLayer(ModModelLayers.VERITY_DWELLER, VerityDwellerEntityModel::getTexturedModelData);
        DayTwoClientCutscene.register();
        // The handler is queued with client().execute, so the cutscene timers change on the client
        // thread, where ticks and HUD drawing read them.
        ClientPlayNetworking.registerGlobalReceiver(DayTwoCutscenePayload.TYPE, (payload, context) -> context.client().execute(ClientPayloadHandler::dayTwo));
        ClientPlayNetworking.registerGlobalReceiver(GreetingPayload.TYPE, (payload, context) -> context.client().execute(ClientPayloadHandler::greeting));
    }
}
