// Stand-in.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {}
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    public float x, y, z, xRot;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}
