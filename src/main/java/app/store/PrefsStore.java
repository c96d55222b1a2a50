/*
 * Process-wide wrapper around the app's default SharedPreferences. getInstance(context) creates it
 * from the application context, and the no-argument getInstance returns null until that has run.
 * Reads pass the caller's default value through. Every write goes through one shared Editor and
 * commits at once, writing synchronously and ignoring the boolean result.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class PrefsStore {

    private static PrefsStore instance;
    private Context context;

    private SharedPreferences prefs;
    /**
     * One Editor is reused by every put method, and because each put commits right away, no
     * pending edits carry over between calls.
     */
    private SharedPreferences.Editor editor;

    private PrefsStore(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = prefs.edit();
    }

    public static PrefsStore getInstance() {
        return instance;
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public float getFloat(final String key, final float value) {
        return prefs.getFloat(key, value);
    }

    public int getInt(final String key, final int value) {
        return prefs.getInt(key, value);
    }

    public void setCameraId(final int value) {
        editor.putInt("PREF_CAMERA_ID", value);
        editor.commit();
    }

    public void putStringSet(final String key, final Set<String> value) {
        editor.putStringSet(key, value);
        editor.commit();
    }

    public boolean getBoolean(final String key, final boolean value) {
        return prefs.getBoolean(key, value);
    }

    public int getCameraId() {
        // The camera id is stored under its own key and defaults to 0.
        return prefs.getInt("PREF_CAMERA_ID", 0);
    }

    public Set<String> getStringSet(final String key, final Set<String> value) {
        return prefs.getStringSet(key, value);
    }

    public void putFloat(final String key, final float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(final String key, final int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBoolean(final String key, final boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
