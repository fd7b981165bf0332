// Stand-in for the game's class.
package net.minecraft.core;

public enum Direction {
    DOWN(-1), UP(1);
    final int dy;
    Direction(int dy) { this.dy = dy; }
}
