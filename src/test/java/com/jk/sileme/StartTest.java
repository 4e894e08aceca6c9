/*
 * Drives the app from its manifest launcher. On a first launch the agreement dialog appears:
 * accepting saves xieyiConfirm and opens MainActivity, while declining exits with status 0 and
 * saves nothing. With the agreement saved and an account stored, no dialog appears and PayActivity
 * opens in guide mode.
 */
package com.jk.sileme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.Storage;
import com.jk.sileme.ui.MainActivity;
import com.jk.sileme.ui.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/**
 * The start as a user makes it; README's start command runs the first test and shows what it
 * prints.
 */
public class StartTest extends ScreenTest {

    /** Starts the manifest's launcher activity, found through the package manager. */
    private Activity launch() throws ClassNotFoundException {
        // The application must be App, and the launcher comes from the package manager, so the
        // test follows the manifest instead of naming the activity.
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        System.out.println("launcher: " + launcher.name + " under " + app.getClass().getName());
        return TestSupport.open(Class.forName(launcher.name).asSubclass(Activity.class), launch);
    }

    private View agreement() {
        // Takes the most recently shown dialog, which is the agreement the launcher screen opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("agreement dialog: " + TestSupport.texts(dialog));
        return dialog;
    }

    @Test
    public void firstLaunchAgreesThenOpensMainScreen() throws Exception {
        Activity loading = launch();
        assertFalse(Storage.getBoolean(app, "xieyiConfirm"));
        TestSupport.tap(agreement(), "同意");

        assertTrue(Storage.getBoolean(app, "xieyiConfirm"));
        MainActivity main = TestSupport.next(loading, MainActivity.class);
        // Accepting finishes the launcher screen; the main screen starts with the ok button
        // reading 打卡 and last_time hidden.
        assertTrue(loading.isFinishing());
        System.out.println("main screen: " + TestSupport.texts(main.getWindow().getDecorView()));
        assertEquals("[打卡]", TestSupport.texts(main.findViewById(R.id.ok_btn)).toString());
        assertEquals(View.GONE, main.findViewById(R.id.last_time).getVisibility());
    }

    @Test
    public void declineEndsTheProcess() throws Exception {
        launch();
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // The manager allows every permission check, which lets the finally block put the old
        // manager back, and it turns System.exit into a SecurityException that records the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            TestSupport.tap(agreement(), "不同意");
            fail("the process goes on");
        } catch (SecurityException expected) {
            assertEquals(0, status[0]);
        } finally {
            System.setSecurityManager(previous);
        }
        assertFalse(Storage.getBoolean(app, "xieyiConfirm"));
    }

    @Test
    public void laterLaunchSkipsAgreementAndGuidesTimeLimitedNonVip() throws Exception {
        Storage.saveBoolean(app, "xieyiConfirm", true);
        // The account is stored with a JWT, and the test expects it to count as signed in but not
        // VIP, so the launch leads to the pay screen with isGuide true.
        FufeiCommonDataUtil.setAccount(app, "10086", "jwt", false, true);
        Activity loading = launch();
        assertNull(ShadowDialog.getLatestDialog());
        PayActivity pay = TestSupport.next(loading, PayActivity.class);
        assertTrue(pay.getIntent().getBooleanExtra("isGuide", false));
        assertEquals("[新用户会员, 立即支付]", TestSupport.texts(pay.findViewById(R.id.payView)).toString());
    }
}
