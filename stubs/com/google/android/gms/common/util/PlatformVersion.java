// Stand-in for Play-services' PlatformVersion: compares the running SDK level.
package com.google.android.gms.common.util;

import android.os.Build;

/**
 * The Play-services class has checks for many more platform levels than these two.
 */
public final class PlatformVersion {

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
