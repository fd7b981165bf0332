/*
 * Forwards each received payload to the cutscene so that it starts the matching timer.
 */
package com.seltenix.client.net;

import com.seltenix.client.event.DayTwoClientCutscene;

public final class ClientPayloadHandler {

    private ClientPayloadHandler() {}

    public static void dayTwo() {
        DayTwoClientCutscene.onDayTwoPayload();
    }

    public static void greeting() {
        DayTwoClientCutscene.onGreetingPayload();
    }
}
