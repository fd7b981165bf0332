// Stand-in.
package net.minecraft.world.level.storage;

import java.util.*;

/** Saved data: named values in a map. */
public class ValueOutput {
    /**
     * A public map that anyone can read, whereas the game's ValueOutput is an interface with no
     * such map.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
}
