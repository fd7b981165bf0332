// Stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> {
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }
    public M getModel() { return model; }
    /**
     * Only walkAnimationPos is set, from walkDist rather than Minecraft's interpolated walk
     * animation.
     */
    @Override public void extractRenderState(T entity, S state, float partialTick) { state.walkAnimationPos = (float) entity.walkDist; }
    public abstract Identifier getTextureLocation(S state);
}
