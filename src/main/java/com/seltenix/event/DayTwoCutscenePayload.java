package com.seltenix.event;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Tells the client to play the day-two cutscene. It carries no data.
 */
public record DayTwoCutscenePayload() implements CustomPacketPayload {

    public static final Type<DayTwoCutscenePayload> TYPE = new Type<>(NetworkChannels.DAY_TWO_CUTSCENE);

    /**
     * With no fields, the payload is always this one value.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DayTwoCutscenePayload> CODEC =
            StreamCodec.unit(new DayTwoCutscenePayload());

    @Override
    public Type<DayTwoCutscenePayload> type() {
        return TYPE;
    }
}
