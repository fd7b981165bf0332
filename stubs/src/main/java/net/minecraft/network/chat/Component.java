// Stand-in.
package net.minecraft.network.chat;

/** Literal text, or a translation key shown as the key itself. */
public record Component(String text, boolean translatable) {
    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key) { return new Component(key, true); }
    public String getString() { return text; }
}
