// Stand-in for Google Play Games services: the project's own plain replacement, no Google code.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
    public static final String API = "games";
    public static final String SCOPE_GAMES = "games";

    /**
     * Keeps each leaderboard's best submitted score in memory.
     */
    public static class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
        public static final String EXTRA_SCORE = "score";

        private static final Map<String, Long> best = new HashMap<>();

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            Long score = best.get(leaderboardId);
            if (score != null)
                intent.putExtra(EXTRA_SCORE, score.longValue());
            return intent;
        }

        /**
         * Keeps scores only in this process's memory and never sends them to the Play Games
         * service, unlike the real API.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long old = best.get(leaderboardId);
            if (old == null || old < score)
                best.put(leaderboardId, score);
        }
    }
}
