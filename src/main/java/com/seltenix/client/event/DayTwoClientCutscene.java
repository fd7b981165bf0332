/*
 * Draws the day-two cutscene and greeting subtitles, plus a "Day N" counter, as a HUD layer driven
 * by a client tick counter. Payload handlers record the current tick as a start point. Each frame,
 * the elapsed ticks are divided by a per-line duration to pick the line to show. Day-two lines
 * take priority over greeting lines. The day counter appears only after the full day-two script
 * has played, and it fades out once day six is reached. All timers live in static fields and are
 * cleared on disconnect.
 */
package com.seltenix.client.event;

import com.seltenix.VerityMod;
import com.seltenix.event.DayTwoScript;
import com.seltenix.event.GreetingScript;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class DayTwoClientCutscene implements HudElement {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int VERITY_OUTLINE = 0xFFFFD68A;  /* outline for Verity's lines. */
    private static final int PLAYER_OUTLINE = 0xFF8AD6FF;  /* outline for the player's lines. */
    /**
     * These eight offset pairs give the four side and four diagonal neighbours. Drawing the text
     * at each of them in the outline colour leaves a one-pixel border around the final centre
     * draw.
     */
    private static final int[] OUTLINE_DX = {-1, 1, 0, 0, -1, -1, 1, 1};
    private static final int[] OUTLINE_DY = {0, 0, -1, 1, -1, 1, -1, 1};
    private static final long FADE_DURATION_TICKS = 60L;

    /**
     * This counter is advanced once at the end of every client tick. Every start tick below is
     * measured against it.
     */
    private static long clientTick = 0;
    /**
     * A value of -1 means the timer is inactive. The three start markers and fadeStartTick use
     * this convention.
     */
    private static long startTick = -1;
    private static long greetingStartTick = -1;
    private static long dayTwoTriggerTick = -1;
    private static long fadeStartTick = -1;

    private DayTwoClientCutscene() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> clientTick++);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> reset());
        HudElementRegistry.addLast(VerityMod.id("day_two_cutscene"), new DayTwoClientCutscene());
    }

    /**
     * dayTwoTriggerTick is set together with startTick, but unlike startTick it is not cleared
     * when the script ends. That lets the day counter find the script's end later.
     */
    public static void onDayTwoPayload() {
        startTick = clientTick;
        dayTwoTriggerTick = clientTick;
    }

    public static void onGreetingPayload() {
        greetingStartTick = clientTick;
    }

    /**
     * Clearing everything on disconnect stops a cutscene or counter from carrying over into the
     * next world.
     */
    private static void reset() {
        startTick = -1;
        greetingStartTick = -1;
        dayTwoTriggerTick = -1;
        fadeStartTick = -1;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        Font font = client.font;

        DayTwoScript.Line line = currentDayTwoLine();
        String text = (line != null) ? line.text() : null;
        // The greeting has no speaker, so a null day-two line falls back to Verity's outline
        // colour.
        int outline = (line != null && !line.verity()) ? PLAYER_OUTLINE : VERITY_OUTLINE;

        if (text == null) {
            text = currentGreetingLine();
        }

        if (text != null) {
            int centerX = client.getWindow().getGuiScaledWidth() / 2;
            int y = client.getWindow().getGuiScaledHeight() / 3;
            drawOutlined(graphics, font, text, centerX, y, outline);
        }

        drawDayCounter(graphics, font, client);
    }

    private static DayTwoScript.Line currentDayTwoLine() {
        if (startTick < 0) {
            return null;
        }

        long elapsed = clientTick - startTick;
        // Whole elapsed ticks divided by TICKS_PER_LINE picks the line. Once the index passes the
        // last entry, startTick is reset so the cutscene stops.
        int lineIndex = (int) (elapsed / DayTwoScript.TICKS_PER_LINE);
        if (lineIndex >= DayTwoScript.LINES.length) {
            startTick = -1;
            return null;
        }

        return DayTwoScript.LINES[lineIndex];
    }

    private static String currentGreetingLine() {
        if (greetingStartTick < 0) {
            return null;
        }

        long elapsed = clientTick - greetingStartTick;
        // Each greeting line shows for 100 ticks. For example, 250 elapsed ticks gives index 2,
        // the third line.
        int lineIndex = (int) (elapsed / 100L);
        if (lineIndex >= GreetingScript.LINES.length) {
            greetingStartTick = -1;
            return null;
        }

        return GreetingScript.LINES[lineIndex];
    }

    private static void drawDayCounter(GuiGraphicsExtractor graphics, Font font, Minecraft client) {
        // The counter stays hidden until TOTAL_TICKS after the day-two trigger. If no trigger has
        // been received, it stays hidden entirely.
        if (dayTwoTriggerTick < 0 || clientTick < dayTwoTriggerTick + DayTwoScript.TOTAL_TICKS) {
            return;
        }
        if (client.level == null) {
            return;
        }

        long clockTime = client.level.getOverworldClockTime();

        /* Start fading the counter once the overworld clock reaches day six. */
        if (clockTime >= 120000L && fadeStartTick < 0) {
            // The fade start is recorded only once. After the counter fades out, it stays hidden
            // until disconnect resets fadeStartTick.
            fadeStartTick = clientTick;
        }

        float alpha = 1.0F;
        if (fadeStartTick >= 0) {
            long fadeElapsed = clientTick - fadeStartTick;
            // Alpha falls linearly over FADE_DURATION_TICKS. For example, 30 ticks into the fade
            // gives 1 - 30/60 = 0.5, and at 60 ticks or more the counter is not drawn.
            alpha = 1.0F - (float) fadeElapsed / FADE_DURATION_TICKS;
            if (alpha <= 0.0F) {
                return;
            }
        }

        // Days are numbered from one. A clock time of 50000 gives 50000/24000 = 2, plus one, so
        // "Day 3".
        long day = (clockTime / 24000L) + 1L;
        String text = "Day " + day;

        // An alpha of 0.5 rounds to 128. The fill becomes 0x80FFFFFF (half-transparent white) and
        // the outline becomes 0x80000000 (half-transparent black).
        int alphaValue = Math.round(alpha * 255.0F) & 0xFF;
        int fill = (alphaValue << 24) | 0x00FFFFFF;
        int outline = alphaValue << 24;

        int width = font.width(text);
        // Right-aligns the counter 8 scaled pixels from the window's right edge, using the text's
        // measured width.
        int x = client.getWindow().getGuiScaledWidth() - 8 - width;
        int y = 8;

        for (int i = 0; i < OUTLINE_DX.length; i++) {
            graphics.text(font, text, x + OUTLINE_DX[i], y + OUTLINE_DY[i], outline);
        }
        graphics.text(font, text, x, y, fill);
    }

    /**
     * Unlike the day counter, the text is centred on centerX. The fill is always opaque white and
     * only the outline colour varies.
     */
    private static void drawOutlined(GuiGraphicsExtractor graphics, Font font, String text, int centerX, int y, int outlineColor) {
        for (int i = 0; i < OUTLINE_DX.length; i++) {
            graphics.centeredText(font, text, centerX + OUTLINE_DX[i], y + OUTLINE_DY[i], outlineColor);
        }
        graphics.centeredText(font, text, centerX, y, WHITE);
    }
}
