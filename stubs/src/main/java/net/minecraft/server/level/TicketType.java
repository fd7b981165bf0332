// Stand-in.
package net.minecraft.server.level;

public final class TicketType {
    /** Ticks a ticket lives unless added again; 0 keeps it until removed. */
    final long timeout;
    public TicketType(long timeout, int flags) { this.timeout = timeout; }
}
