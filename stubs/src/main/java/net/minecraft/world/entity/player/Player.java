// Stand-in.
package net.minecraft.world.entity.player;

import java.nio.charset.*;
import java.util.*;
import net.fabricmc.fabric.api.object.builder.v1.entity.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    static {
        FabricDefaultAttributeRegistry.register(EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_DAMAGE, 1));
    }
    private final String name;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();

    /** The UUID comes from the name, as on an offline server. */
    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }
    public String getScoreboardName() { return name; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public boolean isSpectator() { return false; }
    /**
     * Printed to standard output here instead of being sent to the player's client.
     */
    public void displayClientMessage(Component message, boolean overlay) { System.out.println("[" + name + (overlay ? ", action bar] " : "] ") + message.getString()); }
    /** Hurts the target with the player-attack source for the held item's damage. */
    public void attack(Entity target) {
        ItemStack held = getMainHandItem();
        // Every hit deals full damage here, with no attack charge, critical hit or knockback as in
        // Minecraft.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) + (held.isEmpty() ? 0 : held.getItem().getAttackDamageBonus());
        if (level() instanceof ServerLevel level) target.hurtServer(level, new DamageSource(DamageTypes.PLAYER_ATTACK, this), damage);
    }
    @Override public String toString() { return name + " " + super.toString(); }
}
