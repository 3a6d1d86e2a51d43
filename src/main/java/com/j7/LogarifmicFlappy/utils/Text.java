/*
 * Static helpers for drawing text on a Canvas: one centres a string in a rectangle, the other
 * stacks newline-separated lines by the font spacing.
 */
package com.j7.LogarifmicFlappy.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Text {

    /**
     * Sets left and top (the baseline) so that drawText at them centres the text's bounds in rect.
     */
    public static void getTextCentralPos(String text, Rect rect, Paint paint, TextPoints points) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // getTextBounds measures from the baseline origin, so subtracting the bounds' centre from
        // the rect's centre gives that origin; rect centre 100 and bounds centre 20 give 80.
        points.left = rect.exactCenterX() - bounds.exactCenterX();
        points.top = rect.exactCenterY() - bounds.exactCenterY();
    }

    /**
     * Draws each line below the one before, the first with its top at top.
     */
    public static void drawMultiLineText(String text, int left, int top, Paint paint, Canvas canvas) {
        // ascent() is negative, so subtracting it puts the first baseline below top.
        float y = top - paint.ascent();
        for (String line : text.split(getLineSeparator())) {
            canvas.drawText(line, left, y, paint);
            y += paint.getFontSpacing();
        }
    }

    public static String getLineSeparator() {
        return "\n";
    }
}
