/*
 * Drives a LogarifmicView directly, measured and laid out at 480 by 800 with no activity, by
 * calling draw frame after frame and reading its score fields and tile list.
 */
package Game.j7.LogarifmicFlappy.View;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.j7.LogarifmicFlappy.data.DiffElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LogarifmicViewTest {

    @Test
    public void passScoresAndHitTileDoesNotScore() {
        LogarifmicView view = new LogarifmicView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

        // Stops once the score leaves 1 or after 1000 frames; a pass is then expected to have
        // doubled both score and best to 2.
        for (int frame = 0; frame < 1000 && view.scores == 1; frame++)
            view.draw(canvas);
        assertEquals(2, view.scores);
        assertEquals(2, view.maxScores);

        DiffElement hit = null;
        // Runs until some tile has dtp set, which the test takes as a hit, after which the score
        // must be back at 1.
        for (int frame = 0; frame < 1000 && hit == null; frame++) {
            view.draw(canvas);
            for (DiffElement tile : view.preplist)
                if (tile.dtp)
                    hit = tile;
        }
        assertNotNull(hit);
        assertEquals(1, view.scores);

        // Runs until the hit tile is fully past the left edge, so that passing it is shown to add
        // nothing.
        while (hit.x > -hit.hDiffBitmap.getWidth())
            view.draw(canvas);
        assertEquals(1, view.scores);
    }
}
