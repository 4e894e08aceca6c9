/*
 * Converts dp to pixels, rounding to nearest (3 dp at density 1.5 gives 4.5 + 0.5, so 5), and
 * reads the screen width.
 */
package com.jk.sileme.subitem.utils;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
