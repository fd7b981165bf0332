// Stand-in.
package net.minecraft.client.gui;

import java.util.*;

/** Records what is drawn. */
public class GuiGraphicsExtractor {
    public record Text(String text, int x, int y, int color) {}
    public final List<Text> drawn = new ArrayList<>();

    public void text(Font font, String text, int x, int y, int color) { drawn.add(new Text(text, x, y, color)); }
    public void centeredText(Font font, String text, int x, int y, int color) { text(font, text, x - font.width(text) / 2, y, color); }
}
