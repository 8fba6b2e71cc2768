/*
 * Helpers for splitting and slicing text, logging, converting degrees to radians and ending the
 * Activity.
 */
package com.renverex.ArcadeSlots;

import android.util.Log;
import java.util.regex.Pattern;

class bb_std_lang {
    static final float D2R = (float) (Math.PI / 180.0);

    // Splits on the literal separator and keeps empty pieces, the trailing one included.
    static String[] split(String text, String separator) {
        // Pattern.quote keeps "." or "|" literal: split("a||b|", "|") gives a, an empty piece, b
        // and another empty piece.
        return text.split(Pattern.quote(separator), -1);
    }

    static int arrayLength(Object[] array) {
        return array.length;
    }

    // A negative start counts from the end of the text.
    static String slice(String text, int from) {
        if (from < 0) {
            // slice("abcdef", -2) gives "ef", and -10 clamps to 0 and gives the whole text; a
            // positive start past the end throws.
            from = Math.max(0, text.length() + from);
        }
        return text.substring(from);
    }

    static void debugLog(String message) {
        Log.d("ArcadeSlots", message);
    }

    // Ends the program.
    static void error(String message) {
        bb_app.activity.finish();
    }
}
