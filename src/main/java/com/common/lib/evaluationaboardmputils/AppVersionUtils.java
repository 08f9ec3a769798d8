/*
 * The app's version name, as the package manager reports it.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
