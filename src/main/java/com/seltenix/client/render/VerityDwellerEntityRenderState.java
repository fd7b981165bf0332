package com.seltenix.client.render;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Carries the corrupted flag, copied from the entity each frame.
 */
public class VerityDwellerEntityRenderState extends LivingEntityRenderState {

    /**
     * Whether the Dweller is rendered with the evil texture.
     */
    public boolean corrupted;
}
