// Stand-in: the game's start. Loads the mod as Fabric Loader does, opens a world, reads commands.
package net.minecraft.client.main;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.hud.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

/**
 * Unlike the game's real Main, which parses launch options and opens the game window, this one
 * reads text commands from standard input and drives one server and the client together on a
 * single thread.
 */
public final class Main {
    private static JsonObject lang;
    private final Minecraft client = Minecraft.getInstance();
    private final Path world;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    public MinecraftServer server;

    public static void main(String[] args) throws IOException {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) game.exec(line);
    }

    /** Opens the world folder with a new server; a client still connected to an older one disconnects. */
    public Main(Path world) {
        load();
        if (client.level != null) client.disconnect();
        this.world = world;
        this.server = new MinecraftServer(world);
    }

    /** Once per JVM, as Fabric Loader does: reads fabric.mod.json and calls its main, then its client entry points. */
    public static synchronized void load() {
        if (lang != null) return;
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        Blocks.AIR.defaultBlockState(); // fills the block registry, as the game's bootstrap does
        try {
            JsonObject mod = json("/fabric.mod.json"), entrypoints = mod.getAsJsonObject("entrypoints");
            lang = json("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            // Each entry point string is taken as a plain class name with a no-argument
            // constructor; Fabric Loader also accepts Class::field and Class::method references,
            // which Class.forName would reject here.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
            for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Can't load the mod", e);
        }
    }
    private static JsonObject json(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
    private static Object create(JsonElement name) throws ReflectiveOperationException { return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance(); }

    /** Runs one command line; a bad line prints one error and the game goes on. */
    public void exec(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        try {
            switch (a[0]) {
                case "join" -> join(a[1], server.overworld(), a.length > 2 ? num(a[2]) : 0.5, a.length > 2 ? num(a[3]) : 64, a.length > 2 ? num(a[4]) : 0.5);
                case "tick" -> {
                    // Server and client tick alternately on one thread here, whereas the game runs
                    // the integrated server on a thread of its own, so the order between their
                    // ticks is fixed.
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                        server.tickServer();
                        client.tick();
                    }
                    out("clock " + server.clockTime);
                }
                case "time" -> {
                    if (!a[1].equals("set")) throw new IllegalArgumentException("usage: time set <t>");
                    server.clockTime = Long.parseLong(a[2]);
                    out("clock " + server.clockTime);
                }
                case "fill" -> fill(a);
                case "summon" -> out("summoned " + get(BuiltInRegistries.ENTITY_TYPE, a[1]).spawn(level(a, 5, server.overworld()), pos(a, 2), EntitySpawnReason.COMMAND));
                case "tp" -> {
                    Entity entity = entity(a[1]);
                    entity.teleportTo(level(a, 5, (ServerLevel) entity.level()), num(a[2]), num(a[3]), num(a[4]), Set.of(), entity.getYRot(), entity.getXRot(), true);
                    out("teleported " + entity);
                }
                case "kill" -> {
                    Entity entity = entity(a[1]);
                    entity.kill((ServerLevel) entity.level());
                    if (entity.isAlive()) out(entity + " is still alive");
                }
                case "respawn" -> respawn(player(a[1]));
                case "give" -> {
                    player(a[1]).setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(get(BuiltInRegistries.ITEM, a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                    out(a[1] + " holds " + player(a[1]).getMainHandItem());
                }
                case "use" -> {
                    ServerPlayer player = player(a[1]);
                    ItemStack stack = held(player);
                    InteractionResult result = a.length > 3
                            ? stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos(a, 2)))
                            : stack.getItem().interactLivingEntity(stack, player, (LivingEntity) entity(a[2]), InteractionHand.MAIN_HAND);
                    out("use " + result + ", " + a[1] + " holds " + player.getMainHandItem());
                }
                case "eat" -> {
                    ServerPlayer player = player(a[1]);
                    ItemStack stack = held(player);
                    if (!stack.getItem().isEdible()) throw new IllegalArgumentException(stack.getItem() + " can't be eaten");
                    stack.getItem().finishUsingItem(stack, player.level(), player);
                    out(describe(player));
                }
                case "attack" -> {
                    Entity target = entity(a[2]);
                    player(a[1]).attack(target);
                    out(describe(target));
                }
                case "list" -> {
                    for (ServerLevel level : server.getAllLevels()) {
                        for (Entity entity : level.getAllEntities()) out(describe(entity));
                        for (String ticket : level.getChunkSource().tickets()) out("ticket in " + level.dimension().identifier().path() + ": " + ticket);
                    }
                }
                case "frame" -> frame();
                case "tab" -> {
                    CreativeModeTab tab = get(BuiltInRegistries.CREATIVE_MODE_TAB, a[1]);
                    String title = tab.getDisplayName().getString();
                    out("tab " + a[1] + ", title " + title + (lang.has(title) ? " (" + lang.get(title).getAsString() + ")" : "") + ", icon " + tab.getIconItem());
                    for (Item item : tab.getDisplayItems()) out("  " + item);
                }
                case "restart" -> restart();
                default -> throw new IllegalArgumentException("unknown command " + a[0]);
            }
        } catch (RuntimeException e) {
            out("error: " + (e instanceof ArrayIndexOutOfBoundsException ? "missing argument" : e instanceof NumberFormatException ? "bad number, " + e.getMessage() : e.getMessage()));
        }
    }

    private static void out(String text) { System.out.println(text); }
    private static double num(String text) { return Double.parseDouble(text); }
    private static BlockPos pos(String[] a, int i) { return BlockPos.containing(num(a[i]), num(a[i + 1]), num(a[i + 2])); }
    private static <T> T get(Registry<T> registry, String id) {
        T value = registry.getValue(Identifier.parse(id));
        if (value == null) throw new IllegalArgumentException("unknown id " + id);
        return value;
    }
    private ServerLevel level(String[] a, int i, ServerLevel fallback) {
        if (a.length <= i) return fallback;
        ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(a[i])));
        if (level == null) throw new IllegalArgumentException("unknown dimension " + a[i]);
        return level;
    }
    private ServerPlayer player(String name) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) if (player.getScoreboardName().equals(name)) return player;
        throw new IllegalArgumentException("no player named " + name);
    }
    private Entity entity(String ref) {
        if (!ref.chars().allMatch(Character::isDigit)) return player(ref);
        for (ServerLevel level : server.getAllLevels()) for (Entity entity : level.getAllEntities()) if (entity.getId() == Integer.parseInt(ref)) return entity;
        throw new IllegalArgumentException("no entity #" + ref);
    }
    private static ItemStack held(Player player) {
        if (player.getMainHandItem().isEmpty()) throw new IllegalArgumentException(player.getScoreboardName() + " holds nothing");
        return player.getMainHandItem();
    }

    /** Adds the player to a level and the player list, then fires JOIN; the first to join is the client's own. */
    private void join(String name, ServerLevel level, double x, double y, double z) {
        if (server.getPlayerList().getPlayers().stream().anyMatch(p -> p.getScoreboardName().equals(name))) throw new IllegalArgumentException(name + " is already online");
        ServerPlayer player = new ServerPlayer(level, name);
        player.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        if (client.player == null) {
            client.player = player;
            client.level = new ClientLevel(server);
        }
        out(name + " joined" + (client.player == player ? " (the client's player)" : ""));
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
    }
    /** A door is placed as two halves from the lowest row up. */
    private void fill(String[] a) {
        Block block = get(BuiltInRegistries.BLOCK, a[7]);
        ServerLevel level = level(a, 8, server.overworld());
        BlockPos from = pos(a, 1), to = pos(a, 4);
        int count = 0;
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            if (block instanceof DoorBlock && pos.getY() != Math.min(from.getY(), to.getY())) continue;
            level.setBlock(pos, block.defaultBlockState(), 3);
            if (block instanceof DoorBlock) level.setBlock(pos.above(), new BlockState(block, false, true), 3);
            count++;
        }
        out("filled " + count + " with " + block);
    }
    private void respawn(ServerPlayer old) {
        if (old.isAlive()) throw new IllegalArgumentException(old.getScoreboardName() + " is alive");
        old.level().removeEntity(old);
        ServerPlayer fresh = new ServerPlayer(server.overworld(), old.getScoreboardName());
        fresh.snapTo(0.5, 64, 0.5, 0, 0);
        server.overworld().addFreshEntity(fresh);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        players.set(players.indexOf(old), fresh);
        if (client.player == old) client.player = fresh;
        out("respawned " + fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, false);
    }
    /** The entity, its saved data but its position, its target, hand and effects, and a player's food. */
    private static String describe(Entity entity) {
        ValueOutput data = new ValueOutput();
        entity.save(data);
        data.values.keySet().removeAll(List.of("id", "X", "Y", "Z"));
        StringBuilder text = new StringBuilder(entity + " " + data.values);
        if (entity instanceof Mob mob) text.append(" target ").append(mob.getTarget() == null ? "-" : "#" + mob.getTarget().getId());
        if (entity instanceof LivingEntity living) {
            text.append(" hand ").append(living.getMainHandItem()).append(" effects [");
            for (MobEffectInstance effect : living.getActiveEffects()) text.append(BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value())).append(' ').append(effect.getDuration()).append(';');
            text.append(']');
        }
        if (entity instanceof Player player) text.append(" food ").append(player.getFoodData().getFoodLevel()).append(" saturation ").append(player.getFoodData().getSaturationLevel());
        return text.toString();
    }
    /** Renders every entity that has a renderer, then draws the HUD. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void frame() {
        // Every entity in every level is rendered here, unlike the game, which renders only
        // entities near the camera and in view.
        for (ServerLevel level : server.getAllLevels()) for (Entity entity : level.getAllEntities()) {
            EntityRendererProvider provider = EntityRendererRegistry.get(entity.getType());
            if (provider == null) continue;
            LivingEntityRenderer renderer = (LivingEntityRenderer) renderers.computeIfAbsent(entity.getType(), t -> provider.create(new EntityRendererProvider.Context()));
            // The partial tick is always 0 here, so each state shows the entity at its last tick
            // position instead of interpolating between ticks as the game does each frame.
            LivingEntityRenderState state = (LivingEntityRenderState) renderer.createRenderState(entity, 0);
            renderer.getModel().setupAnim(state);
            StringBuilder parts = new StringBuilder();
            for (Map.Entry<String, ModelPart> part : renderer.getModel().root().children.entrySet())
                parts.append(String.format(", %s %d cubes xRot %.3f", part.getKey(), part.getValue().cubes.size(), part.getValue().xRot));
            out("#" + entity.getId() + " texture " + renderer.getTextureLocation(state) + parts);
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Only mod-registered elements draw here; the game's own HUD parts, which Fabric places
        // these around, are absent.
        for (HudElement element : HudElementRegistry.elements().values()) element.extractRenderState(graphics, new DeltaTracker() {});
        List<GuiGraphicsExtractor.Text> drawn = graphics.drawn;
        // Copies of one text drawn in a row are an outline under its last copy.
        for (int i = 0, j; i < drawn.size(); i = j + 1) {
            for (j = i; j + 1 < drawn.size() && drawn.get(j + 1).text().equals(drawn.get(i).text()); j++) ;
            GuiGraphicsExtractor.Text top = drawn.get(j);
            out(String.format("hud \"%s\" at %d,%d color %08X%s", top.text(), top.x(), top.y(), top.color(), j > i ? String.format(", outline %08X x%d", drawn.get(i).color(), j - i) : ""));
        }
        if (drawn.isEmpty()) out("hud draws nothing");
    }
    /** The client disconnects, the server saves its entities and stops, and a new one loads them; players join again. */
    private void restart() {
        client.disconnect();
        // Entities are carried across the restart only in memory, unlike the game, which writes
        // them into the world's region files.
        List<ValueOutput> saved = new ArrayList<>();
        for (ServerLevel level : server.getAllLevels()) for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Player) continue;
            ValueOutput data = new ValueOutput();
            entity.save(data);
            data.putString("Dimension", level.dimension().identifier().toString());
            saved.add(data);
        }
        List<ServerPlayer> players = List.copyOf(server.getPlayerList().getPlayers());
        long clock = server.clockTime;
        server = new MinecraftServer(world);
        server.clockTime = clock;
        for (ValueOutput data : saved) {
            ValueInput input = new ValueInput(data);
            ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(input.getStringOr("Dimension", ""))));
            Entity entity = get(BuiltInRegistries.ENTITY_TYPE, input.getStringOr("id", "")).create(level, EntitySpawnReason.LOAD);
            entity.load(input);
            level.addFreshEntity(entity);
        }
        out("server restarted, " + saved.size() + " entities loaded");
        // Players are rebuilt through join at their old dimension and position, rather than loaded
        // from saved player data as the game does.
        for (ServerPlayer player : players) join(player.getScoreboardName(), server.getLevel(player.level().dimension()), player.getX(), player.getY(), player.getZ());
    }
}
