/*
 * Connects a Google Play Games client for the activity's visible lifetime and shares its state
 * with other game code. onCreate builds the client with this activity as both connection and
 * failure listener, onStart connects, onStop disconnects, and the callbacks keep the public
 * isConnected flag in step. A failed connection launches the platform's resolution flow once,
 * guarded by mResolvingError, and onActivityResult passes the outcome to handleResult, which
 * reconnects on success. The guard is saved in the instance state, so a recreated activity does
 * not start a second resolution.
 */
package com.j7.LogarifmicFlappy.Game;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "MAIN";

    public static final boolean ENABLE_GOOGLE_SERVICE = true;

    /**
     * Created in onCreate, so onStart, onStop and getGoogleApiClient need onCreate to have run
     * first.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
    private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
    private static final int REQUEST_CODE_SIGN_IN = 1;

    /**
     * True while a resolution activity started by onConnectionFailed is pending, and it blocks
     * further resolutions until the sign-in result arrives.
     */
    private boolean mResolvingError;
    private static final String STATE_RESOLVING_ERROR = "resolvingError";

    /**
     * LeaderBoard reads this directly before any Games call. onConnected sets it, and
     * onConnectionSuspended and onStop clear it.
     */
    public boolean isConnected = false;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Create the Google Api Client with access to Games
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Games.API)
                .addScope(Games.SCOPE_GAMES).build();

        // Restores the pending-resolution flag after recreation, so onConnectionFailed does not
        // open the sign-in flow again.
        mResolvingError = savedInstanceState != null
                && savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);
    }

    protected void onStart() {
        super.onStart(); 

        mGoogleApiClient.connect();
    }

    protected void onStop() {
        mGoogleApiClient.disconnect();
        // Cleared here as well as in onConnectionSuspended, so LeaderBoard stops using the client
        // once it is disconnected.
        isConnected = false;
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_RESOLVING_ERROR, mResolvingError);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
            // Only the sign-in result clears the guard. The Play Services request code goes
            // straight to handleResult.
            case REQUEST_CODE_SIGN_IN:
                mResolvingError = false;
                handleResult(resultCode);
                break;
            case REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES:
                handleResult(resultCode);
                break;
            }
    }

    private void handleResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // Skips connect when a connection is already in progress or established, which avoids
            // a duplicate request.
            if (!mGoogleApiClient.isConnecting()
                    && !mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        } else {
            Log.e(TAG, "Unable to sign the user in.");
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        isConnected = true;
        Log.i(TAG, "zzzzzz = onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        isConnected = false;
        Log.i(TAG, "zzzzzz = onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "zzzzzz = onConnectionFailed");
        if (!mResolvingError) {
            try {
                // Starts the resolution activity, whose result returns to onActivityResult under
                // REQUEST_CODE_SIGN_IN.
                result.startResolutionForResult(this, REQUEST_CODE_SIGN_IN);
                mResolvingError = true;
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, this retries connecting directly and
                // leaves the guard false.
                mGoogleApiClient.connect();
            }
        }

    }

}
