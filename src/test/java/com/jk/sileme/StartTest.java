package com.jk.sileme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;



import checkin.CheckInServer;

import com.jk.fufeicommon.utils.Storage;
import com.jk.sileme.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as a user makes it; README's start command runs this class and shows what it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAgreesThenOpensMainScreen() throws Exception {
        CheckInServer server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        System.out.println("launcher: " + launcher.name + " under " + app.getClass().getName());
        Activity loading = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch)
                .setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("agreement dialog: " + TestSupport.texts(agreement.getWindow().getDecorView()));
        assertFalse(Storage.getBoolean(app, "xieyiConfirm"));
        TestSupport.tap(agreement.getWindow().getDecorView(), "同意");

        assertTrue(Storage.getBoolean(app, "xieyiConfirm"));
        MainActivity main = TestSupport.next(loading, MainActivity.class);
        assertTrue(loading.isFinishing());
        System.out.println("main screen: " + TestSupport.texts(main.getWindow().getDecorView()));
        assertEquals("[打卡]", TestSupport.texts(main.findViewById(R.id.ok_btn)).toString());
        assertEquals(View.GONE, main.findViewById(R.id.last_time).getVisibility());
        server.stop();
    }
}
