/*
 * Lazily creates one shared PermissionChecker, bound to the application context when there is one.
 * Later calls return that same checker and ignore their context argument.
 */
package security;

import android.content.Context;

public class PermissionCheckerHolder {

    private static PermissionCheckerHolder sInstance = new PermissionCheckerHolder();
    private PermissionChecker checker  = null;

    public synchronized PermissionChecker getChecker(Context context) {
        if (checker == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() :
                    context;
            checker = new PermissionChecker(appContext);
        }

        return checker;
    }

    public static PermissionChecker getInstance(Context context) {
        return sInstance.getChecker(context);
    }
}
