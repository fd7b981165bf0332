// Stand-in.
package net.minecraft.world.level.pathfinder;

import java.util.*;

/**
 * No target block is kept, unlike the game's Path, whose constructor also takes one.
 */
public class Path {
    private final List<Node> nodes;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, boolean reached) { this.nodes = nodes; this.reached = reached; }
    public boolean canReach() { return reached; }
    public boolean isDone() { return nextNodeIndex >= nodes.size(); }
    public int getNextNodeIndex() { return nextNodeIndex; }
    public int getNodeCount() { return nodes.size(); }
    public Node getNode(int index) { return nodes.get(index); }
    public Node getNextNode() { return nodes.get(nextNodeIndex); }
    public void advance() { nextNodeIndex++; }
}
