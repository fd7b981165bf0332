package com.seltenix.event;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Tells the client to show the first-join greeting. It carries no data.
 */
public record GreetingPayload() implements CustomPacketPayload {

    public static final Type<GreetingPayload> TYPE = new Type<>(NetworkChannels.GREETING);

    /**
     * With no fields, the payload is always this one value.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GreetingPayload> CODEC =
            StreamCodec.unit(new GreetingPayload());

    @Override
    public Type<GreetingPayload> type() {
        return TYPE;
    }
}
