/*
 * Answers whether this app runs as an instant app, caching the answer together with the
 * application context it was computed for. A different application context triggers a fresh check.
 * The class lock guards both cache fields.
 */
package security;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {

    private static Boolean cachedInstantApp;
    private static Context cachedContext;

    public static boolean isInstantApp(Context context) {
        synchronized (InstantAppDetector.class) {
            Context appContext = context.getApplicationContext();
            if ((cachedContext == null) || (cachedInstantApp == null) || (cachedContext != appContext)) {
                cachedInstantApp = null;
                // From Android O the package manager answers directly; on earlier versions, the
                // presence of the instant-app runtime class on the class loader decides.
                if (PlatformVersion.isAtLeastO())
                    cachedInstantApp = appContext.getPackageManager().isInstantApp();
                else
                    try {
                        // On older platforms an instant app is recognized by the presence of the runtime class
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        cachedInstantApp = Boolean.valueOf(true);
                    } catch (ClassNotFoundException e) {
                        cachedInstantApp = Boolean.valueOf(false);
                    }
                cachedContext = appContext;
                return cachedInstantApp.booleanValue();
            }
            return cachedInstantApp.booleanValue();
        }
    }
}
