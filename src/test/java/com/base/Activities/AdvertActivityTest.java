/*
 * Robolectric tests of the promo screen. It should show Config's name, description and banner; its
 * open and banner views should start a market: view intent and finish; close should finish without
 * starting anything. A "google" ADD_TYPE should leave the name empty and show the default banner
 * while open still works. Tests change the static Config.ADD_TYPE, so restoreType puts back the
 * value captured when the test instance was made.
 */
package com.base.Activities;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.Config;
import com.base.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertActivityTest {
    /**
     * JUnit makes a new instance per test, so this captures the value before each test changes it.
     */
    private final String type = Config.ADD_TYPE;

    @After
    public void restoreType() {
        Config.ADD_TYPE = type;
    }

    private static AdvertActivity open() {
        // setup() runs create, start and resume, so the views exist and take clicks.
        return Robolectric.buildActivity(AdvertActivity.class).setup().get();
    }

    private static void assertOpensMarketAndFinishes(AdvertActivity activity, int clicked) {
        activity.findViewById(clicked).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + Config.ADD_APP_LINK, market.getDataString());
        assertTrue(activity.isFinishing());
    }

    private static int bannerResource(AdvertActivity activity) {
        // Uses Robolectric's shadow to read which resource id the banner's drawable was created
        // from.
        return shadowOf(((ImageView) activity.findViewById(R.id.banner)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void promoShowsConfigAndEachButtonWorks() {
        AdvertActivity activity = open();
        assertEquals(Config.ADD_APP_NAME, ((TextView) activity.findViewById(R.id.add_app_name)).getText().toString());
        assertEquals(Config.ADD_APP_DESCRIPTION,
                ((TextView) activity.findViewById(R.id.add_app_description)).getText().toString());
        assertEquals(R.drawable.banner2048, bannerResource(activity));
        assertOpensMarketAndFinishes(activity, R.id.open);
        // A fresh activity is needed because the first one is already finishing.
        assertOpensMarketAndFinishes(open(), R.id.banner);

        activity = open();
        activity.findViewById(R.id.close).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // With activity checking on, Robolectric throws for an intent nothing resolves, so the
        // open click must handle that and still finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app handles market:
        activity = open();
        activity.findViewById(R.id.open).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleTypeKeepsLayoutButOpenStillWorks() {
        Config.ADD_TYPE = "google";
        AdvertActivity activity = open();
        assertEquals("", ((TextView) activity.findViewById(R.id.add_app_name)).getText().toString());
        assertEquals(R.drawable.default_banner, bannerResource(activity));
        assertOpensMarketAndFinishes(activity, R.id.open);
    }
}
