/*
 * Stand-in for the maker's billing and sign-in services, which are not rebuilt: the user is signed
 * out, unpaid and without the time-limit flag. Only a test's own call to setAccount changes that;
 * no screen calls it.
 */
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FufeiCommonDataUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fufei_account", Context.MODE_PRIVATE);
    }

    public static boolean isVip(Context context) {
        return prefs(context).getBoolean("vip", false);
    }

    public static boolean getTimeLimitIndexPay(Context context) {
        return prefs(context).getBoolean("timeLimit", false);
    }

    public static String getJWT(Context context) {
        return prefs(context).getString("jwt", "");
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("userId", "");
    }

    public static void setAccount(Context context, String userId, String jwt, boolean vip, boolean timeLimit) {
        prefs(context).edit().putString("userId", userId).putString("jwt", jwt)
                .putBoolean("vip", vip).putBoolean("timeLimit", timeLimit).apply();
    }
}
