// Stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension); }
    public MinecraftServer getServer() { return server; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public Iterable<Entity> getAllEntities() { return Collections.unmodifiableList(entities); }
    @Override public List<ServerPlayer> players() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        if (getBlockState(pos).getBlock() == Blocks.AIR) return false;
        // dropBlock and recursionLeft are ignored, and a null breaker fails here; Minecraft
        // accepts null, drops loot when asked and plays the break effect.
        System.out.println(getBlockState(pos) + " at " + pos + " broken by #" + breaker.getId());
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " at " + pos + " in " + dimension().identifier().path());
    }
    /** Ticks every live entity, then the chunk tickets. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) if (entity.isAlive()) entity.tick();
        chunkSource.tick();
    }
}
