// Stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.fabricmc.fabric.api.object.builder.v1.entity.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private float health;
    private int airSupply = 300;
    public float xxa, yya, zza, yBodyRot, yHeadRot;
    /** Distance walked, which drives the walk animation. */
    public double walkDist;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        FabricDefaultAttributeRegistry.get(type).values().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        health = getMaxHealth();
    }
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) { return attributes.get(attribute).getValue(); }
    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    /**
     * Replaces any active instance of the same effect and always returns true, while Minecraft
     * merges with the active instance and can refuse the effect.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public Iterable<MobEffectInstance> getActiveEffects() { return effects.values(); }
    public ItemStack getMainHandItem() { return mainHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }
    /**
     * Always true in this stub, while Minecraft refuses some targets, such as players in creative
     * or spectator mode.
     */
    public boolean canAttack(LivingEntity target) { return true; }
    public boolean canBreatheUnderwater() { return false; }
    public void setSpeed(float speed) { zza = speed; }
    public void setXxa(float xxa) { this.xxa = xxa; }
    public void setYya(float yya) { this.yya = yya; }
    public void setZza(float zza) { this.zza = zza; }

    /** Nothing happens when invulnerable to the source; at 0 health the entity dies. */
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || isInvulnerableTo(level, source)) return false;
        health = Math.max(0, health - amount);
        if (health == 0) die(source);
        return true;
    }
    /** A dead player stays in its level until it respawns; anything else is removed. */
    protected void die(DamageSource source) {
        System.out.println(this + " died (" + source.type().identifier().path() + ")");
        // A non-player is removed at once here, while Minecraft keeps a dead mob for its death
        // animation first.
        if (!(this instanceof Player)) discard();
    }
    @Override public void kill(ServerLevel level) { hurtServer(level, new DamageSource(DamageTypes.GENERIC_KILL, null), Float.MAX_VALUE); }

    @Override public void tick() {
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) if (!it.next().tick()) it.remove();
        // Air refills to 300 at once out of water in this stub, while Minecraft refills it a few
        // points per tick.
        airSupply = isInWater() && !canBreatheUnderwater() ? airSupply - 1 : 300;
        if (airSupply <= -20 && level() instanceof ServerLevel level) {
            airSupply = 0;
            hurtServer(level, new DamageSource(DamageTypes.DROWN, null), 2);
        }
        if (!isAlive()) return;
        serverAiStep();
        travel();
    }
    protected void serverAiStep() {}
    /** Forward along the yaw by zza, up by yya, plus the motion, damped; a fifth of that in water; no step into a cell that blocks motion. */
    protected void travel() {
        double yaw = Math.toRadians(getYRot()), drag = isInWater() ? 0.2 : 1;
        Vec3 motion = getDeltaMovement();
        BlockPos from = blockPosition();
        double x = getX() + drag * (motion.x - Math.sin(yaw) * zza), y = getY() + drag * (yya + motion.y), z = getZ() + drag * (Math.cos(yaw) * zza + motion.z);
        if (blocked(from, x, getY(), getZ())) x = getX();
        if (blocked(from, x, getY(), z)) z = getZ();
        if (blocked(from, x, y, z)) y = getY();
        walkDist += Math.sqrt((x - getX()) * (x - getX()) + (z - getZ()) * (z - getZ()));
        setPos(x, y, z);
        setDeltaMovement(motion.scale(0.8));
    }
    private boolean blocked(BlockPos from, double x, double y, double z) {
        BlockPos to = BlockPos.containing(x, y, z);
        return !to.equals(from) && level().getBlockState(to).blocksMotion();
    }
    @Override protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); }
    @Override protected void readAdditionalSaveData(ValueInput input) { health = input.getFloatOr("Health", health); }
}
