/*
 * Stand-in for the maker's paid-common library (not served anywhere): its set-up and the app's
 * names and version.
 */
package com.jk.fufeicommon.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class FufeiCommonUtil {

    public static void init(Application application, boolean debug) {
    }

    public static String getSoftName(Context context) {
        return context.getPackageName();
    }

    public static String getChannelName(Context context) {
        return "default";
    }

    /**
     * The installed versionName.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
