/*
 * Reads and writes the welcome-guide flag, kept as boolean "guide" in the private "data"
 * preferences file that the other screens also use.
 */
package com.obvidex.moudle_home.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private final static String FILE_NAME = "data";
    private final static String VALUE_NAME = "guide";

    public static boolean getWelcomeGuideBoolean(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to true when never written, so a fresh install reads true until
        // putWelcomeGuideBoolean stores false.
        boolean result = sharedPreferences.getBoolean(VALUE_NAME, true);
        return result;
    }

    public static void putWelcomeGuideBoolean(Context context, Boolean bool) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(VALUE_NAME, bool);
        // commit writes synchronously, so the flag is saved before this returns.
        editor.commit();
    }
}
