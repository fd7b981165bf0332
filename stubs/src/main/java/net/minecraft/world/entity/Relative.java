// Stand-in.
package net.minecraft.world.entity;

/**
 * Lacks the game's DELTA_X, DELTA_Y, DELTA_Z and ROTATE_DELTA members.
 */
public enum Relative { X, Y, Z, Y_ROT, X_ROT }
