// Stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.*;

/** The client: its level and player while connected, and tasks run on its next tick. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();
    private final List<Runnable> tasks = new ArrayList<>();
    public final Font font = new Font();
    public ClientLevel level;
    public Player player;

    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }
    /**
     * Always waits for the next tick; the game runs the task at once when called from its own
     * thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), this);
        level = null;
        player = null;
        tasks.clear();
    }
}
