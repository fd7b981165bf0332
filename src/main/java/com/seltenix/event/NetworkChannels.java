package com.seltenix.event;

import com.seltenix.VerityMod;

import net.minecraft.resources.Identifier;

/**
 * Network channel identifiers shared by the server and the client network handlers.
 */
public final class NetworkChannels {
    /**
     * Server and client must use these same identifiers. Renaming one side only breaks delivery.
     */
    public static final Identifier DAY_TWO_CUTSCENE = VerityMod.id("day_two_cutscene");

    public static final Identifier GREETING = VerityMod.id("greeting");

    private NetworkChannels() {
    }
}
