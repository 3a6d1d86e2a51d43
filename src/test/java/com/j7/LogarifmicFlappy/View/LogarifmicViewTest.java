/*
 * Plays the game inside a started MainActivity by drawing its whole window frame after frame. It
 * checks the score, the colour tint, the touch-driven movement of the player element, the best
 * score kept across activities and the best score shown on the leaderboard.
 */
package com.j7.LogarifmicFlappy.View;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.j7.LogarifmicFlappy.MainActivity;
import com.j7.LogarifmicFlappy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogarifmicViewTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static LogarifmicView game(MainActivity activity) {
        return activity.findViewById(R.id.lview);
    }

    // Draws the window as the display does, until the score is the one wanted.
    private static void playUntilScore(MainActivity activity, int score) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Stops at the wanted score or after 1000 frames; the assert after the loop fails if the
        // score was never reached.
        for (int frame = 0; frame < 1000 && game(activity).scores != score; frame++) {
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(score, game(activity).scores);
    }

    private static void frames(MainActivity activity, int count) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Unlike playUntilScore this never idles the looper, so only the draw calls advance the
        // game.
        for (int frame = 0; frame < count; frame++)
            window.draw(canvas);
    }

    @Test
    public void passDoublesAndTintsHitResetsTouchRaises() {
        MainActivity activity = start();
        LogarifmicView view = game(activity);

        playUntilScore(activity, 2);
        // A pass must set an opaque tint (alpha byte 0xFF), and a hit back to 1 must clear it to
        // 0.
        assertEquals(0xFF, view.current_color >>> 24);
        playUntilScore(activity, 1);
        assertEquals(0, view.current_color);

        // The original y is taken as the element's resting height.
        int ground = view.mainElement.get_original_y();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        frames(activity, 10);
        // While the touch is held each frame raises the element by delta: from ground g, 10 frames
        // give g - 10*delta.
        assertEquals(ground - 10 * view.delta, view.mainElement.y);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        frames(activity, 10);
        // After release, 10 frames must bring it back exactly to ground.
        assertEquals(ground, view.mainElement.y);
    }

    @Test
    public void bestScoreComesBackInNewGame() {
        playUntilScore(start(), 2);
        // A second activity must read back the best of 2, so the best outlives the first
        // activity's view.
        assertEquals(2, game(start()).maxScores);
    }

    @Test
    public void newBestReachesLeaderboard() {
        MainActivity activity = start();
        // From 512 the next pass doubles to 1024, a new best, which the leaderboard intent must
        // then carry in EXTRA_SCORE.
        game(activity).scores = 512;
        playUntilScore(activity, 1024);

        activity.findViewById(R.id.button_leaderboard).performClick();
        assertEquals(1024L, shadowOf(activity).getNextStartedActivityForResult().intent
                .getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));
    }
}
