// Stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

/**
 * Registries here are never frozen, so entries can be added at any time; the game's frozen
 * registries throw instead.
 */
public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.identifier(), value); }
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }
    public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) { return new Holder<>(register(registry, id, value)); }
    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> entry : byId.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
    public Set<Identifier> keySet() { return byId.keySet(); }
}
