// Stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final RandomSource random = RandomSource.create();
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    protected final SynchedEntityData entityData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public int getId() { return id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public ChunkPos chunkPosition() { BlockPos pos = blockPosition(); return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    /** Where the entity looks: yaw 0 faces +z, yaw -90 faces +x. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public double distanceToSqr(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    /**
     * Worked out each call from the block under the feet; Minecraft keeps a flag that movement
     * updates.
     */
    public boolean onGround() { return level.getBlockState(blockPosition().below()).blocksMotion(); }
    public boolean isInWater() { return level.getBlockState(blockPosition()).getBlock() == Blocks.WATER; }
    public boolean isPushedByFluid() { return true; }
    public int getMaxFallDistance() { return 3; }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; level.removeEntity(this); }
    /**
     * Only a removed entity is invulnerable here; Minecraft also checks the invulnerable flag and
     * fire and fall immunity.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return removed; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public void kill(ServerLevel level) { discard(); }
    public void tick() {}
    /** Moves the entity, possibly to another level; a flagged coordinate or rotation adds the current one. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera) {
        // The same object moves to the new level; Minecraft recreates a non-player entity there as
        // a new instance.
        if (level != this.level) {
            this.level.removeEntity(this);
            this.level = level;
            level.addFreshEntity(this);
        }
        snapTo(relative.contains(Relative.X) ? this.x + x : x, relative.contains(Relative.Y) ? this.y + y : y, relative.contains(Relative.Z) ? this.z + z : z,
                relative.contains(Relative.Y_ROT) ? this.yRot + yRot : yRot, relative.contains(Relative.X_ROT) ? this.xRot + xRot : xRot);
        return true;
    }
    public void save(ValueOutput output) {
        output.putString("id", String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(type)));
        // Separate X, Y and Z keys; Minecraft stores a Pos list and a Rotation list.
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putFloat("YRot", yRot);
        output.putFloat("XRot", xRot);
        addAdditionalSaveData(output);
    }
    public void load(ValueInput input) {
        snapTo(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0), input.getFloatOr("YRot", 0), input.getFloatOr("XRot", 0));
        readAdditionalSaveData(input);
    }
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
    @Override public String toString() { return "#" + id + " " + type + " in " + level.dimension().identifier().path() + " at " + position(); }
}
