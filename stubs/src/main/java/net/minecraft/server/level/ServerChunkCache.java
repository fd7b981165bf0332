// Stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.*;

/** Keeps chunk tickets, each until it times out or is removed. */
public class ServerChunkCache {
    private record Ticket(TicketType type, ChunkPos pos, int radius) {}
    private final Map<Ticket, Long> expiry = new LinkedHashMap<>();
    private long time;

    public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
        expiry.put(new Ticket(type, pos, radius), type.timeout == 0 ? Long.MAX_VALUE : time + type.timeout);
    }
    public void removeTicketWithRadius(TicketType type, ChunkPos pos, int radius) { expiry.remove(new Ticket(type, pos, radius)); }
    void tick() { time++; expiry.values().removeIf(end -> end <= time); }
    /** One line a ticket: chunk, radius and the ticks it has left. */
    public List<String> tickets() {
        List<String> lines = new ArrayList<>();
        expiry.forEach((t, end) -> lines.add("chunk " + t.pos() + " radius " + t.radius() + (end == Long.MAX_VALUE ? "" : ", " + (end - time) + " ticks left")));
        return lines;
    }
}
