// Stand-in for the game's class.
package net.minecraft.world.item;

public record ToolMaterial(float attackDamageBonus) {
    public static final ToolMaterial NETHERITE = new ToolMaterial(4);
}
