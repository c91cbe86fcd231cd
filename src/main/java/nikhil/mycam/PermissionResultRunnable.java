/*
 * On run it asks the PackageManager about each permission for this package. It passes the answers,
 * in the same order as the names, to the activity's result callback with the original request
 * code.
 */
package nikhil.mycam;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The support library's pre-API-23 permission step: it reports each permission's current check
 * result to the activity's onRequestPermissionsResult.
 */
public class PermissionResultRunnable implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            // Each value is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; an empty array
            // gives an empty result.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
