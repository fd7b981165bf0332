// Stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/** Runs goals by priority; a goal holding a flag keeps others that need it waiting. */
public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }
    private final List<Entry> entries = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }
    public void removeGoal(Goal goal) {
        for (Entry e : List.copyOf(entries)) {
            if (e.goal != goal) continue;
            if (e.running) goal.stop();
            e.running = false;
            entries.remove(e);
        }
    }
    public void tick() {
        for (Entry e : List.copyOf(entries)) if (e.running && !e.goal.canContinueToUse()) { e.running = false; e.goal.stop(); }
        // A waiting goal never takes over a running goal that shares a flag here, while Minecraft
        // lets higher-priority goals interrupt.
        for (Entry e : List.copyOf(entries)) if (!e.running && free(e.goal) && e.goal.canUse()) { e.running = true; e.goal.start(); }
        for (Entry e : List.copyOf(entries)) if (e.running) e.goal.tick();
    }
    private boolean free(Goal goal) {
        return entries.stream().noneMatch(e -> e.running && !Collections.disjoint(e.goal.getFlags(), goal.getFlags()));
    }
}
