// Stand-in.
package net.minecraft.world.level.pathfinder;

/** Cell kinds for paths, each with its default malus; a negative malus makes a cell impassable. */
public enum PathType {
    BLOCKED(-1), OPEN(0), WATER(8), WATER_BORDER(8), DOOR_WOOD_CLOSED(-1), DOOR_IRON_CLOSED(-1), DOOR_OPEN(0),
    LEAVES(-1), LAVA(-1), DAMAGING(-1), DAMAGE_CAUTIOUS(0), POWDER_SNOW(-1), FIRE(-1);
    public final float malus;
    PathType(float malus) { this.malus = malus; }
}
