// Stand-in.
package net.minecraft.core;

public enum Direction {
    /**
     * Only DOWN exists here; the game defines six directions.
     */
    DOWN(-1);
    final int dy;
    Direction(int dy) { this.dy = dy; }
}
