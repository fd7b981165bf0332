// Stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.server.*;
import net.minecraft.world.level.*;

/** The client's view of the overworld; its clock is the server's. */
public class ClientLevel extends Level {
    public ClientLevel(MinecraftServer server) { super(server, Level.OVERWORLD); }
}
