package com.jk.sileme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.sileme.ui.PayActivity;

public class JUtils {

    /**
     * The main screen draws under a transparent status bar, as BaseActivity.setTranslucentStatus(true)
     * does for the other screens.
     */
    public static void setTranslucentStatusMain(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Signed out: the login screen. Signed in without VIP: the pay screen. A VIP has nothing to do.
     */
    public static void isLoginVip(Context context, String fatherNode) {
        if (TextUtils.isEmpty(FufeiCommonDataUtil.getJWT(context))) {
            FufeiCommonLoginActivity.Companion.launchActivity(context, fatherNode);
        } else if (!FufeiCommonDataUtil.isVip(context)) {
            context.startActivity(new Intent(context, PayActivity.class));
        }
    }
}
