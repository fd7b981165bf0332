// Stand-in.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** Encodes the payload with its registered codec; the client's own player gets it decoded. */
    @SuppressWarnings("unchecked")
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = PayloadTypeRegistry.playS2C().codec((CustomPacketPayload.Type<CustomPacketPayload>) payload.type());
        if (codec == null) throw new IllegalArgumentException("Payload type " + payload.type().id() + " is not registered");
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        System.out.println("payload " + payload.type().id() + " sent to " + player.getScoreboardName());
        Minecraft client = Minecraft.getInstance();
        // Only the local client's own player gets the payload; for any other player it is encoded,
        // logged and dropped.
        if (client.player != null && client.player.getUUID().equals(player.getUUID())) ClientPlayNetworking.receive(codec.decode(buffer));
    }
}
