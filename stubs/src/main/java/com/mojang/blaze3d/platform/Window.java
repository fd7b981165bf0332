// Stand-in.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed here; the game computes these from the framebuffer size and GUI scale.
     */
    public int getGuiScaledWidth() { return 427; }
    public int getGuiScaledHeight() { return 240; }
}
