/*
 * Static helpers that show and update the game's leaderboard through the Play Games client held by
 * BaseGameActivity. Each helper acts only when that activity reports isConnected, so calls made
 * while disconnected do nothing.
 */
package com.j7.LogarifmicFlappy.Game;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.Games;
import com.j7.LogarifmicFlappy.R;

public class LeaderBoard {

	public static void showLeaderboard(Context mContext) {
		// The context must be a BaseGameActivity or the cast throws. Request code 42 matches no
		// case in its onActivityResult, so that result is ignored.
		if (((BaseGameActivity) mContext).isConnected)
			((Activity) mContext).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					((BaseGameActivity) mContext).getGoogleApiClient(), getLeaderboardId(mContext)), 42);
	}

	public static String getLeaderboardId(Context mContext) {
		return mContext.getResources().getString(R.string.leaderboard_id);
	}

	public static void commitScores(Context mContext, long score) {
		if (((BaseGameActivity) mContext).isConnected) {

			// Submits the given score unchanged. LogarifmicView calls this only with a newly
			// raised best.
			Games.Leaderboards
					.submitScore(((BaseGameActivity) mContext).getGoogleApiClient(), getLeaderboardId(mContext), score);
		}
	}

}
