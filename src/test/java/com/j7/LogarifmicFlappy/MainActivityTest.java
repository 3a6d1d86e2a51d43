/*
 * Robolectric tests of how MainActivity uses the Play Games client stub: it connects while
 * visible, and a failed connect starts a sign-in resolution. The leaderboard button works only on
 * a live connection, a retry happens only after a successful sign-in result, and destroy opens the
 * promo. The static GoogleApiClient.signedIn decides each connect(), and signIn resets it after
 * every test so the next one starts signed in.
 */
package com.j7.LogarifmicFlappy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.base.Activities.AdvertActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.j7.LogarifmicFlappy.View.LogarifmicView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void signIn() {
        GoogleApiClient.signedIn = true;
    }

    @Test
    public void startShowsGameAndConnectsWhileVisible() {
        // setup() runs create, start and resume, so the client must be connected by then, and
        // pause plus stop must disconnect it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(activity.findViewById(R.id.lview) instanceof LogarifmicView);
        assertTrue(activity.findViewById(R.id.button_leaderboard).isShown());
        // isConnected is the activity's own flag, checked apart from the client's state.
        assertTrue(activity.isConnected);
        assertTrue(activity.getGoogleApiClient().isConnected());

        controller.pause().stop();
        assertFalse(activity.getGoogleApiClient().isConnected());
    }

    @Test
    public void leaderboardButtonOpensLeaderboardOnlyOnceConnected() {
        GoogleApiClient.signedIn = false;
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the sign-in intent the failed connect started, so the next read sees only what the
        // click starts.
        shadowOf(signedOut).getNextStartedActivityForResult(); // the sign-in screen
        signedOut.findViewById(R.id.button_leaderboard).performClick();
        assertNull(shadowOf(signedOut).getNextStartedActivityForResult());

        GoogleApiClient.signedIn = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.button_leaderboard).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 42 and, later, 1 are the request codes this test expects for the leaderboard and the
        // sign-in screen.
        assertEquals(42, started.requestCode);
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
        assertEquals(activity.getString(R.string.leaderboard_id),
                started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

        // Back from the background, the connection fails: the earlier connection no longer counts.
        GoogleApiClient.signedIn = false;
        controller.pause().stop().start().resume();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode); // the sign-in screen
        activity.findViewById(R.id.button_leaderboard).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void failedSignInIsResolvedOnceAndRetriedOnlyOnSuccess() {
        GoogleApiClient.signedIn = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The failed connect during setup has already started the sign-in screen.
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, signIn.requestCode);
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, signIn.intent.getAction());

        // Another connect while that resolution is outstanding must not start sign-in again.
        activity.getGoogleApiClient().connect();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // recreate destroys the old instance, which starts the promo with request code -1 (what a
        // plain startActivity records), and the new instance must start no second sign-in.
        controller.recreate();
        activity = controller.get();
        assertEquals(-1, shadowOf(activity).getNextStartedActivityForResult().requestCode); // the promo
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        GoogleApiClient.signedIn = true;
        // A cancelled result must not connect, even though connect would now succeed.
        activity.onActivityResult(signIn.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isConnected);

        // An OK result for the sign-in request code retries, and the retry now succeeds.
        activity.onActivityResult(signIn.requestCode, Activity.RESULT_OK, null);
        assertTrue(activity.isConnected);
        assertTrue(activity.getGoogleApiClient().isConnected());
    }

    @Test
    public void destroyOpensPromo() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A one-element array lets the anonymous callback write the flag.
        boolean[] destroyed = {false};
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            public void onActivityDestroyed(Activity a) { destroyed[0] = true; }
        });

        controller.destroy();
        assertTrue(destroyed[0]); // the framework's own destroy ran
        Intent promo = shadowOf(activity).getNextStartedActivity();
        // Destroying must start the promo screen through a plain startActivity.
        assertEquals(AdvertActivity.class.getName(), promo.getComponent().getClassName());
    }
}
