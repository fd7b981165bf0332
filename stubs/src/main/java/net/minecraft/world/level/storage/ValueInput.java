// Stand-in.
package net.minecraft.world.level.storage;

import java.util.*;

/** Reads what a {@link ValueOutput} saved. */
public class ValueInput {
    private final Map<String, Object> values;
    public ValueInput(ValueOutput saved) { this.values = saved.values; }
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
    /**
     * Needs a stored Double; Minecraft's reads convert any stored number.
     */
    public double getDoubleOr(String key, double fallback) { return values.get(key) instanceof Double d ? d : fallback; }
    public float getFloatOr(String key, float fallback) { return values.get(key) instanceof Float f ? f : fallback; }
    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
}
