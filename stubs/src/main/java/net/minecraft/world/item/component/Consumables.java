// Stand-in.
package net.minecraft.world.item.component;

public final class Consumables {
    private Consumables() {}
    /**
     * Returns a bare builder; Minecraft presets eating time, animation and sound.
     */
    public static Consumable.Builder defaultFood() { return Consumable.builder(); }
}
