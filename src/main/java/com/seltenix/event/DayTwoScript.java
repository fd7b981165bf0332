package com.seltenix.event;

/**
 * The fixed exchange shown in the day two cutscene. Lines marked {@code verity} are
 * spoken by Verity, the others by the player.
 */
public final class DayTwoScript {
    private DayTwoScript() {
    }

    public record Line(String text, boolean verity) {
    }

    /**
     * Each line stays on screen for 45 ticks.
     */
    public static final int TICKS_PER_LINE = 45;

    /**
     * Array order is playback order.
     */
    public static final Line[] LINES = {
            new Line("Something is coming in 3 days", true),
            new Line("What?",                         false),
            new Line("Something is coming in 3 days", true),
            new Line("What's coming?",      false),
            new Line("Something.",                    true),
            new Line("Something bad?",       false),
            new Line("Yes.",                          true),
            new Line("Well, ca-can I stop it?",         false),
            new Line("You could've",                  true),
    };

    /**
     * Must stay below LINES because it reads its length. With 9 lines, 9 × 45 = 405 ticks.
     */
    public static final int TOTAL_TICKS = LINES.length * TICKS_PER_LINE;
}
