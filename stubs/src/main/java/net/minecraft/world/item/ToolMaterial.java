// Stand-in.
package net.minecraft.world.item;

/**
 * Holds only the damage bonus, unlike Minecraft's fuller tool material record.
 */
public record ToolMaterial(float attackDamageBonus) {
    public static final ToolMaterial NETHERITE = new ToolMaterial(4);
}
