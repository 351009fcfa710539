/*
 * Queries the package manager for the app's own version name, or "" if its package is not found,
 * and for whether another package is installed.
 */
package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isPkgInstalled(Context context, String pkg) {
        try {
            // Only the lookup's success matters; NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
