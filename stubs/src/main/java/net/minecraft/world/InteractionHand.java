// Stand-in for the game's class.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
