// Stand-in.
package net.minecraft.client;

/**
 * Empty here; the game's DeltaTracker supplies partial-tick and frame delta timings.
 */
public interface DeltaTracker {}
