// Stand-in.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int x, y, z;
    public Node(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
}
