package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the app keeps between runs (session count, consent state, ad click guard), all in
 * the "AppData" SharedPreferences file. A missing key reads as 0.
 */
public abstract class AppDataPrefs {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppData", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
