/*
 * Persists the best score as a long under one key in the calling activity's private preferences,
 * and returns 0 when none has been stored.
 */
package com.j7.LogarifmicFlappy.Game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	
	/**
	 * getPreferences is per Activity, so a different Activity reads a different file.
	 */
	public static SharedPreferences getAppPrefs(Context mContext) {
		// Throws ClassCastException if the context is not an Activity.
		return ((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
	}
	public static void putBestScores(Context mContext, long score) { 
		SharedPreferences prefs = SharedPrefs.getAppPrefs(mContext);
		// commit writes synchronously on the calling thread, which for LogarifmicView is inside
		// onDraw.
		prefs.edit().putLong("App_Best_Scores", score).commit();
	}
	public static long getBestScores(Context mContext) {
		SharedPreferences prefs = SharedPrefs.getAppPrefs(mContext);
		return prefs.getLong("App_Best_Scores", 0);
	}
}
