// Stand-in for Google Play Games services: the project's own plain replacement, no Google code.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * A failed connection. Its resolution is the intent that lets the player sign in.
 */
public class ConnectionResult {
    private final Intent resolution;

    public ConnectionResult(Intent resolution) {
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Starts a plain intent with startActivityForResult; the real class sends a PendingIntent
        // instead.
        activity.startActivityForResult(resolution, requestCode);
    }
}
