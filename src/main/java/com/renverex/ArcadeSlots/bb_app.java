/*
 * Reads and writes one "state" string in the Activity's private preferences, giving an empty
 * string before any save; apply writes in the background.
 */
package com.renverex.ArcadeSlots;

import android.content.Context;
import android.os.SystemClock;

// App state: the saved string, the update rate of MainActivity's loop and its clock.
class bb_app {
    static MainActivity activity;
    static int updateRate = 60;

    static String bb_app_LoadState() {
        return activity.getPreferences(Context.MODE_PRIVATE).getString("state", "");
    }

    static void bb_app_SaveState(String state) {
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString("state", state).apply();
    }

    static void bb_app_SetUpdateRate(int hertz) {
        updateRate = hertz;
    }

    static int bb_app_Millisecs() {
        // The long is cut to int, so after about 24.8 days of uptime the value turns negative;
        // differences between two calls still come out right because int arithmetic wraps.
        return (int) SystemClock.uptimeMillis();
    }
}
