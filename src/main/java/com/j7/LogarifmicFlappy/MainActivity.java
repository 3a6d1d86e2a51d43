/*
 * Main game screen that loads the main layout, resets Config.isAdvertChecked to false each time it
 * is created, and opens the leaderboard from its button. When destroyed, it launches
 * AdvertActivity.
 */
package com.j7.LogarifmicFlappy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.Activities.AdvertActivity;
import com.base.Config;
import com.j7.LogarifmicFlappy.Game.BaseGameActivity;
import com.j7.LogarifmicFlappy.Game.LeaderBoard;

public class MainActivity extends BaseGameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Config.isAdvertChecked = false;
        findViewById(R.id.button_leaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
                LeaderBoard.showLeaderboard(MainActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Starting the advert from onDestroy means it appears after this screen is torn down,
        // whether the user left or the system destroyed it.
        startActivity(new Intent(this, AdvertActivity.class));
    }

}
