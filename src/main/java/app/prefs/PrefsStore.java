package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorviren.blendercamera.R;

public class PrefsStore {
    private static PrefsStore instance;
    private static Context appContext;
    public static String appName;

    /**
     * Each call replaces the stored context and file name even when the instance exists, so the
     * latest caller's application context is the one used.
     */
    public static PrefsStore getInstance(Context context) {
        appContext = context.getApplicationContext();
        appName = context.getString(R.string.app_name);
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public String getValue(String key) {
        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        }
        // A missing key and an unset context both yield "", so callers cannot tell them apart.
        return "";
    }

    public void putValue(String key, String value) {
        // Requires getInstance to have been called first; commit writes synchronously.
        SharedPreferences prefs = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
