// Stand-in.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> LAYERS = new HashMap<>();
    private ModelLayerRegistry() {}

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) { LAYERS.put(layer, provider); }
    public static TexturedLayerDefinitionProvider get(ModelLayerLocation layer) { return LAYERS.get(layer); }
    public interface TexturedLayerDefinitionProvider { LayerDefinition createModelData(); }
}
