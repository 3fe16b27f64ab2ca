/*
 * Writes single values to the private "application_preferences" file. Each put opens the file and
 * saves with apply(), which updates memory at once and writes to disk in the background.
 */
package helpers;

import android.content.Context;

/**
 * Writes to the app's "application_preferences" file, which the screens read directly.
 */
public class PreferencesHelper {

    public final Context context;

    public PreferencesHelper(Context context) {
        this.context = context;
    }

    public void putInt(String key, int value) {
        context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
