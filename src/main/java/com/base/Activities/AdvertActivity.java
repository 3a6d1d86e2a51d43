/*
 * Shows a full-screen advert from the activity_advert layout and can send the user to an app store
 * listing. When Config.ADD_TYPE is not "google", onCreate fills in the app name, description and
 * banner from Config. It then wires the open, banner and close views: open and banner both call
 * openMyAd and then finish, while close only finishes. openMyAd builds a market: details link from
 * Config.ADD_APP_LINK.
 */
package com.base.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.Config;
import com.base.R;

public class AdvertActivity  extends Activity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        if (!Config.ADD_TYPE.equals("google")){
            ((TextView)findViewById(R.id.add_app_name)).setText(Config.ADD_APP_NAME);
            ((TextView)findViewById(R.id.add_app_description)).setText(Config.ADD_APP_DESCRIPTION);
            // The banner is picked by substring of the app name. A name holding both "lapp" and
            // "Editor" ends with photo_banner, since that check runs second. A name with neither
            // keeps whatever image the layout set.
            if (Config.ADD_APP_NAME.contains("lapp")){
                ((ImageView)findViewById(R.id.banner)).setImageDrawable(getResources().getDrawable(R.drawable.banner2048));
            }
            if (Config.ADD_APP_NAME.contains("Editor")){
                ((ImageView)findViewById(R.id.banner)).setImageDrawable(getResources().getDrawable(R.drawable.photo_banner));
            }
            findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   openMyAd();
                    finish();
                }
            });
            findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMyAd();
                    finish();
                }
            });
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // These listeners are set for every ADD_TYPE, including "google". A view keeps only one
        // click listener, so they replace the ones set in the branch above, with the same
        // behaviour.
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyAd();
                finish();
            }
        });
        findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyAd();
                finish();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void displayInterstitial() {

    }

    public void openMyAd(){
        // The market: scheme needs an installed app that handles it; without one nothing opens.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Config.ADD_APP_LINK));
        // A missing store handler is caught and dropped here, so the click handlers still go on to
        // finish the screen.
        try {
            startActivity(browse);
        } catch (ActivityNotFoundException e) {
        }
    }


}
