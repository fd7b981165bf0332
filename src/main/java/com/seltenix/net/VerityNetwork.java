package com.seltenix.net;

import com.seltenix.event.DayTwoCutscenePayload;
import com.seltenix.event.GreetingPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-to-client networking: the payload types and the one way the server sends them.
 */
public final class VerityNetwork {

    private VerityNetwork() {
    }

    /**
     * Registers both payload types as server-to-client, so the server may send them and the
     * client receivers may be bound to them.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(DayTwoCutscenePayload.TYPE, DayTwoCutscenePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GreetingPayload.TYPE, GreetingPayload.CODEC);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
