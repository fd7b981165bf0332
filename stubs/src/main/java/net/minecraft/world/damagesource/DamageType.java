// Stand-in for the game's class.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {}
}
