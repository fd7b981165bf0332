// Stand-in.
package net.minecraft.world.entity;

/**
 * Holds only four spawn reasons, while the game's enum has many more, such as NATURAL.
 */
public enum EntitySpawnReason { TRIGGERED, COMMAND, SPAWN_ITEM_USE, LOAD }
