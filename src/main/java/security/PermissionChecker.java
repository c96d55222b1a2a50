/*
 * Wraps a Context to answer permission and package questions, mostly by delegating to Context and
 * PackageManager. isCallerInstantApp and isPackageOfUid add version-dependent logic on top of
 * that.
 */
package security;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public int checkCallingOrSelfPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * A caller with this process's uid, which includes calls made outside any binder transaction,
     * is checked through InstantAppDetector. Other callers are looked up by package name from
     * Android O on; before O, or when the uid has no name, the answer is false.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == Process.myUid())
            return InstantAppDetector.isInstantApp(this.context);

        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null)
                return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    @TargetApi(19)
    public boolean isPackageOfUid(int uid, String packageName) {
        // From KitKat on, checkPackage throws SecurityException when the package does not belong
        // to uid, which becomes false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager)this.context.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }
        // Older platforms search the uid's package list instead; a null package name or a null
        // list gives false.
        final String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
        if ((packageName != null) && (packages != null)) {
            for (int i = 0; i < packages.length; i++){
                if (packageName.equals(packages[i]))
                    return true;
            }
        }

        return false;
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
