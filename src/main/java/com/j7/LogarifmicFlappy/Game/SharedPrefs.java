package com.j7.LogarifmicFlappy.Game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	
	/**
	 * Mode 0 is MODE_PRIVATE. getPreferences is per Activity, so a different Activity reads a
	 * different file.
	 */
	public static SharedPreferences getAppPrefs(Context mContext) {
		return ((Activity) mContext).getPreferences(0);
	}
	public static void putBestScores(Context mContext, long str_to_put) { 
		SharedPreferences prefs = SharedPrefs.getAppPrefs(mContext);
		prefs.edit().putLong("App_Best_Scores", str_to_put).commit();
	}
	/**
	 * Returns 0 when no best score has been stored yet.
	 */
	public static long getBestScores(Context mContext) {
		SharedPreferences prefs = SharedPrefs.getAppPrefs(mContext);
		long oldScores = 0;
		return prefs.getLong("App_Best_Scores", oldScores);
	}
}
