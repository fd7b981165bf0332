// Stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.tags.*;

public final class Holder<T> {
    private final T value;
    public final Set<TagKey<T>> tags = new HashSet<>();
    public Holder(T value) { this.value = value; }
    public T value() { return value; }
    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
}
