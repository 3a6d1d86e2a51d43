/*
 * Draws text at the position getTextCentralPos gives, with native graphics so real glyphs are
 * rasterised. It then finds the box of non-transparent pixels and checks that its centre matches
 * the rectangle's within 2 pixels.
 */
package com.j7.LogarifmicFlappy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    @Test
    public void centralPosCentresTheDrawnText() {
        Rect rect = new Rect(20, 30, 180, 130);
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTextSize(50);
        TextPoints points = new TextPoints();

        Text.getTextCentralPos("2048", rect, paint, points);
        new Canvas(bitmap).drawText("2048", points.left, points.top, paint);

        // The box starts inverted so the first painted pixel sets it; right and bottom stay -1 if
        // nothing is drawn.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
        // The +1 turns the inclusive right edge into an exclusive one: pixels 20..179 give
        // (20+179+1)/2 = 100, the rect's exact centre.
        assertEquals(rect.exactCenterX(), (left + right + 1) / 2f, 2f);
        assertEquals(rect.exactCenterY(), (top + bottom + 1) / 2f, 2f);
    }
}
