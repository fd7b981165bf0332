package com.seltenix.event;

/**
 * The lines Verity says to a player on their first join to a world.
 */
public final class GreetingScript {
    private GreetingScript() {
    }

    /**
     * Array order is playback order. Each line stays on screen for 100 ticks.
     */
    public static final String[] LINES = {
            "Hello.",
            "I am Verity.",
            "I will stay with you.",
    };
}
