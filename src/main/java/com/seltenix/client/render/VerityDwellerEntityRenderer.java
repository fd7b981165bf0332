/*
 * Renders both dweller types with the shared voxel model and a shadow radius of 0.4. The entity's
 * corrupted flag is copied into the render state each frame, and the texture lookup reads only
 * that state. A corrupted dweller gets the evil texture; any other gets the normal one.
 */
package com.seltenix.client.render;

import com.seltenix.VerityMod;
import com.seltenix.entity.VerityDwellerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class VerityDwellerEntityRenderer extends MobRenderer<VerityDwellerEntity, VerityDwellerEntityRenderState, VerityDwellerEntityModel> {

    private static final Identifier TEXTURE = VerityMod.id("textures/entity/verity_dweller.png");
    private static final Identifier EVIL_TEXTURE = VerityMod.id("textures/entity/verity_dweller_evil.png");

    public VerityDwellerEntityRenderer(EntityRendererProvider.Context context) {
        super(context, new VerityDwellerEntityModel(context.bakeLayer(ModModelLayers.VERITY_DWELLER)), 0.4F);
    }

    @Override
    public VerityDwellerEntityRenderState createRenderState() {
        return new VerityDwellerEntityRenderState();
    }

    @Override
    public void extractRenderState(VerityDwellerEntity entity, VerityDwellerEntityRenderState state, float partialTick) {
        // The base class fills the shared living-entity fields first. Only the corrupted flag is
        // added here.
        super.extractRenderState(entity, state, partialTick);
        state.corrupted = entity.isCorrupted();
    }

    @Override
    public Identifier getTextureLocation(VerityDwellerEntityRenderState state) {
        // The texture is chosen from the state snapshot rather than the entity, so it reflects the
        // value captured during extraction.
        return state.corrupted ? EVIL_TEXTURE : TEXTURE;
    }
}
