/*
 * Holds the layer location that links the dweller model definition to the renderer.
 */
package com.seltenix.client.render;

import com.seltenix.VerityMod;

import net.minecraft.client.model.geom.ModelLayerLocation;

public class ModModelLayers {
    public static final ModelLayerLocation VERITY_DWELLER =
            new ModelLayerLocation(VerityMod.id("verity_dweller"), "main");
}
