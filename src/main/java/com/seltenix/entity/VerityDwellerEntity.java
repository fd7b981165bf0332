/*
 * Defines an amphibious pathfinding mob with two modes. In the peaceful mode it follows and looks
 * at the nearest player. In the corrupted mode it targets players, attacks in melee and breaks
 * blocks. The corrupted and protected flags live in synced entity data and are saved with the
 * entity. Both spawning as the evil entity type and loading a saved corrupted flag go through
 * becomeCorrupted, so the goals and attributes match the flag. On every server tick it also keeps
 * a chunk ticket around the chunk it is standing in.
 */
package com.seltenix.entity;

import com.seltenix.effect.ModEffects;
import com.seltenix.entity.goal.BreakBlocksGoal;
import com.seltenix.entity.goal.FollowNearestPlayerGoal;
import com.seltenix.entity.goal.OpenDoorsGoal;
import com.seltenix.item.ModItems;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class VerityDwellerEntity extends PathfinderMob {

    /**
     * Kept in synced entity data so clients see the same mode the server uses. It is set only
     * through becomeCorrupted and becomeUncorrupted.
     */
    private static final EntityDataAccessor<Boolean> DATA_CORRUPTED =
        SynchedEntityData.defineId(VerityDwellerEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> DATA_PROTECTED =
        SynchedEntityData.defineId(VerityDwellerEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Base movement speed from createAttributes. becomeCorrupted sets the base value to
     * CORRUPTED_SPEED, and becomeUncorrupted sets it back to this value.
     */
    private static final double PEACEFUL_SPEED   = 0.28;
    private static final double CORRUPTED_SPEED  = 0.42;
    private static final double CORRUPTED_ATTACK_DAMAGE = 3.0;
    private static final double FOLLOW_RANGE     = 48.0;
    /**
     * Passed to FollowNearestPlayerGoal as its start and stop distances, in that order.
     */
    private static final float  FOLLOW_START_DISTANCE = 4.0F;
    private static final float  FOLLOW_STOP_DISTANCE  = 2.5F;
    private static final double FOLLOW_SPEED     = 1.15;
    private static final float IN_WATER_SPEED_MODIFIER = 1.00F;
    /**
     * Extra path cost for the node types set in the constructor. Leaves cost twice what lava,
     * fire, powder snow and damaging nodes cost.
     */
    private static final float HAZARD_MALUS = 8.0F;
    private static final float LEAVES_MALUS = 16.0F;
    /**
     * Scales how many nodes the navigation may visit while searching for a path.
     */
    private static final float NODE_BUDGET_MULTIPLIER = 4.0F;
    // Swimming limits: yaw change per tick (Y) and the largest pitch allowed (X).
    private static final int MAX_TURN_Y = 20;
    private static final int MAX_TURN_X = 85;

    /**
     * The same ticket type must be passed to both add and remove, so that removing a ticket
     * matches the one that was added.
     */
    private static final TicketType VERITY_TICKET = new TicketType(200L, 6);
    /**
     * Ticket radius in chunks around the mob's chunk, and the number of ticks between ticket
     * refreshes while the mob stays in one chunk.
     */
    private static final int CHUNK_TICKET_RADIUS = 2;
    private static final int CHUNK_TICKET_INTERVAL = 40;

    /**
     * These goals are kept in fields because the mode switches remove and re-add the same
     * instances. breakBlocksGoal is null while peaceful and is created anew on each corruption.
     */
    private FollowNearestPlayerGoal followGoal;
    private LookAtPlayerGoal lookAtPlayerGoal;
    private MeleeAttackGoal meleeAttackGoal;
    private NearestAttackableTargetGoal<Player> targetGoal;
    private BreakBlocksGoal breakBlocksGoal;

    /**
     * The chunk that currently holds this mob's ticket. It is null until the first server tick.
     */
    private ChunkPos ticketedChunk;
    private int ticketCooldown;

    /**
     * Water, water border, wooden doors and damage-cautious nodes cost nothing extra, so paths go
     * straight through water and doors. getNavigation here already returns the amphibious
     * navigation built by createNavigation.
     */
    public VerityDwellerEntity(EntityType<? extends VerityDwellerEntity> type, Level worldIn) {
        super(type, worldIn);
        this.getNavigation().setMaxVisitedNodesMultiplier(NODE_BUDGET_MULTIPLIER);
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(PathType.DOOR_WOOD_CLOSED, 0.0F);
        this.setPathfindingMalus(PathType.DOOR_OPEN, 0.0F);
        this.setPathfindingMalus(PathType.LEAVES, LEAVES_MALUS);
        this.setPathfindingMalus(PathType.LAVA, HAZARD_MALUS);
        this.setPathfindingMalus(PathType.DAMAGING, HAZARD_MALUS);
        this.setPathfindingMalus(PathType.DAMAGE_CAUTIOUS, 0.0F);
        this.setPathfindingMalus(PathType.POWDER_SNOW, HAZARD_MALUS);
        this.setPathfindingMalus(PathType.FIRE, HAZARD_MALUS);
        // Swaps in the move control that steers in three dimensions while the mob is in water.
        this.moveControl = new VerityMoveControl(this, MAX_TURN_X, MAX_TURN_Y, IN_WATER_SPEED_MODIFIER);
    }

    /**
     * Amphibious navigation lets paths run through water. setCanFloat lets the mob float instead
     * of walking along the bottom.
     */
    @Override
    protected PathNavigation createNavigation(Level level) {
        AmphibiousPathNavigation nav = new AmphibiousPathNavigation(this, level);
        nav.setCanFloat(true);
        return nav;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    /**
     * Raises the drop height the pathfinder accepts in a path to 512 blocks.
     */
    @Override
    public int getMaxFallDistance() {
        return 512;
    }

    /**
     * The mob never despawns because of its distance from players.
     */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Attack damage starts at 0 for the peaceful mode. becomeCorrupted raises it to 3.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 10.0D)
            .add(Attributes.MOVEMENT_SPEED, PEACEFUL_SPEED)
            .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE)
            .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 1.0D)
            .add(Attributes.ATTACK_DAMAGE, 0.0D);
    }

    /**
     * Both flags start false, so a new mob is peaceful and unprotected until spawn or load logic
     * changes that.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CORRUPTED, false);
        builder.define(DATA_PROTECTED, false);
    }

    public boolean isCorrupted() {
        return this.entityData.get(DATA_CORRUPTED);
    }

    public boolean isProtectedFromCorruption() {
        return this.entityData.get(DATA_PROTECTED);
    }

    public void setProtectedFromCorruption(boolean protectedFromCorruption) {
        this.entityData.set(DATA_PROTECTED, protectedFromCorruption);
    }

    /**
     * Only peaceful goals are added here. The melee and target goals are built now, so the same
     * instances can be added and removed later by the mode switches. OpenDoorsGoal and the follow
     * goal share priority 0.
     */
    @Override
    protected void registerGoals() {
        this.followGoal = new FollowNearestPlayerGoal(
            this,
            FOLLOW_SPEED,
            FOLLOW_START_DISTANCE,
            FOLLOW_STOP_DISTANCE
        );
        this.lookAtPlayerGoal = new LookAtPlayerGoal(this, Player.class, 8.0F);
        this.meleeAttackGoal = new MeleeAttackGoal(this, 1.0D, true);
        this.targetGoal = new NearestAttackableTargetGoal<>(this, Player.class, true);

        this.goalSelector.addGoal(0, new OpenDoorsGoal(this, true));
        this.goalSelector.addGoal(0, this.followGoal);
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 0.80D));
        this.goalSelector.addGoal(2, this.lookAtPlayerGoal);
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    @Override
    public void tick() {
        super.tick();

        // Chunk tickets exist only on the server, so the client side skips this step.
        if (this.level() instanceof ServerLevel serverLevel) {
            this.keepOwnChunkLoaded(serverLevel);
        }
    }

    /**
     * The cooldown drops by one each tick, and the method returns early while it is positive and
     * the chunk is unchanged. On the first tick the cooldown is 0 and ticketedChunk is null, so
     * the value becomes -1 and a ticket is added. After that, in a single chunk, the ticket is
     * re-added every 40 ticks. A move to a new chunk re-tickets on that same tick.
     */
    private void keepOwnChunkLoaded(ServerLevel level) {
        ChunkPos current = this.chunkPosition();
        this.ticketCooldown--;

        if (this.ticketCooldown > 0 && current.equals(this.ticketedChunk)) {
            return;
        }

        this.ticketCooldown = CHUNK_TICKET_INTERVAL;

        // The old ticket is removed only when the chunk has changed. In the same chunk the ticket
        // is simply added again.
        if (this.ticketedChunk != null && !this.ticketedChunk.equals(current)) {
            level.getChunkSource().removeTicketWithRadius(VERITY_TICKET, this.ticketedChunk, CHUNK_TICKET_RADIUS);
        }

        level.getChunkSource().addTicketWithRadius(VERITY_TICKET, current, CHUNK_TICKET_RADIUS);
        this.ticketedChunk = current;
    }

    /**
     * The early return makes repeat calls do nothing, so goals are never added twice. Example: the
     * base speed goes from 0.28 to 0.42, and the base damage goes from 0 to 3.
     */
    public void becomeCorrupted() {
        if (this.isCorrupted()) return;

        this.entityData.set(DATA_CORRUPTED, true);
        this.goalSelector.removeGoal(this.followGoal);
        this.goalSelector.removeGoal(this.lookAtPlayerGoal);
        this.breakBlocksGoal = new BreakBlocksGoal(this);
        this.goalSelector.addGoal(0, this.meleeAttackGoal);
        this.goalSelector.addGoal(4, this.breakBlocksGoal);
        this.targetSelector.addGoal(0, this.targetGoal);

        AttributeInstance speed = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) speed.setBaseValue(CORRUPTED_SPEED);

        AttributeInstance dmg = this.getAttribute(Attributes.ATTACK_DAMAGE);
        if (dmg != null) dmg.setBaseValue(CORRUPTED_ATTACK_DAMAGE);
    }

    /**
     * This is the exact reverse of becomeCorrupted. It is a no-op when the mob is already
     * peaceful.
     */
    public void becomeUncorrupted() {
        if (!this.isCorrupted()) return;

        this.entityData.set(DATA_CORRUPTED, false);
        this.goalSelector.removeGoal(this.meleeAttackGoal);

        if (this.breakBlocksGoal != null) {
            this.goalSelector.removeGoal(this.breakBlocksGoal);
            this.breakBlocksGoal = null;
        }

        this.targetSelector.removeGoal(this.targetGoal);
        // Clears the current target so the mob stops acting on the last player it chased once the
        // target goal is gone.
        this.setTarget(null);
        this.goalSelector.addGoal(0, this.followGoal);
        this.goalSelector.addGoal(2, this.lookAtPlayerGoal);

        AttributeInstance speed = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) speed.setBaseValue(PEACEFUL_SPEED);

        AttributeInstance dmg = this.getAttribute(Attributes.ATTACK_DAMAGE);
        if (dmg != null) dmg.setBaseValue(0.0D);
    }

    /**
     * The kill damage type, or an attacker holding the Verity sword in its main hand, falls
     * through to the normal checks. Every other source is blocked.
     */
    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        if (source.is(DamageTypes.GENERIC_KILL)) return super.isInvulnerableTo(level, source);

        if (source.getEntity() instanceof LivingEntity attacker) {
            if (attacker.getMainHandItem().getItem() == ModItems.VERITY_SWORD) {
                return super.isInvulnerableTo(level, source);
            }
        }

        return true;
    }

    /**
     * verityWard() throws if the effect has not been registered yet.
     */
    @Override
    public boolean canAttack(LivingEntity entity) {
        if (entity instanceof Player player && player.hasEffect(ModEffects.verityWard())) {
            return false;
        }

        return super.canAttack(entity);
    }

    /**
     * This class serves more than one entity type. Only the evil type starts out corrupted.
     */
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData spawnGroupData) {
        spawnGroupData = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);

        if (this.getType() == ModEntityTypes.EVIL_VERITY_DWELLER) {
            this.becomeCorrupted();
        }

        return spawnGroupData;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Corrupted", this.isCorrupted());
        output.putBoolean("ProtectedFromCorruption", this.isProtectedFromCorruption());
    }

    /**
     * The flag is applied through becomeCorrupted rather than written directly, so goals and
     * attributes are rebuilt to match it. A false or missing flag leaves the freshly built
     * peaceful state as it is.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);

        if (input.getBooleanOr("Corrupted", false)) {
            this.becomeCorrupted();
        }

        this.setProtectedFromCorruption(input.getBooleanOr("ProtectedFromCorruption", false));
    }
}
