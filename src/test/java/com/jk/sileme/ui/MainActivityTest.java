/*
 * Drives MainActivity through its check-in button, countdown, first-run dialog, EventBus messages
 * and back key, with accounts set by TestSupport.signIn and server state set through ApiService's
 * own requests. Server values are written first and the screen opened afterwards, so the fetch it
 * makes on opening can be awaited through Storage. Results are read from Storage keys, view
 * visibility, toasts and the next started screen.
 */
package com.jk.sileme.ui;

import static com.jk.sileme.TestSupport.await;
import static com.jk.sileme.TestSupport.reply;
import static com.jk.sileme.TestSupport.text;
import static com.jk.sileme.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.Storage;
import com.jk.sileme.R;
import com.jk.sileme.ScreenTest;
import com.jk.sileme.TestSupport;
import com.jk.sileme.subitem.model.ApiService;
import com.jk.sileme.subitem.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ScreenTest {

    /**
     * Sets xieyiConfirm before each test so its dialog does not open over the main screen; the one
     * test that needs the dialog clears the flag itself.
     */
    @Before
    public void agree() {
        Storage.saveBoolean(app, "xieyiConfirm", true);
    }

    private MainActivity open() {
        // A null intent starts the screen with no extras.
        return TestSupport.open(MainActivity.class, null);
    }

    /**
     * Checks only the view's own visibility, not that of its parents.
     */
    private boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Stores settings on the server through the app's own request, as the settings screen does. */
    private void serverSettings(int days, int startup, boolean checkIn) {
        reply(listener -> ApiService.getUpdateSettings(app, days, startup, "hi", "a@b.c", listener));
        if (checkIn) {
            reply(listener -> ApiService.checkIn(app, listener));
        }
    }

    @Test
    public void vipCheckInStoresTimeAndCountsDownToNext() {
        TestSupport.signIn(true);
        MainActivity main = open();
        assertFalse(shown(main, R.id.last_time));

        // A VIP's tap shows a progress dialog while the check-in request runs; the success toast
        // marks the reply.
        main.findViewById(R.id.ok_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(progress.getWindow().getDecorView()).contains("打卡中......"));
        await(() -> "打卡成功！".equals(lastToast()));

        long stored = Storage.getLong(app, "chenInTime");
        // The stored time must be within a minute of now, so it was taken at this check-in.
        assertTrue(System.currentTimeMillis() - stored < 60_000);
        assertEquals("上次打卡：" + FormatUtils.formatTime(stored), text(main, R.id.last_time));
        assertTrue(shown(main, R.id.last_time));
        assertFalse(progress.isShowing());
        // With a one-day interval the next check-in is just under 24 hours away, so the layout
        // under a day shows 23:59 once the countdown ticks.
        await(() -> text(main, R.id.time_tv1).startsWith("23:59"));
        assertTrue(shown(main, R.id.layou_1));
        assertFalse(shown(main, R.id.layou_2));
    }

    @Test
    public void failedCheckInAsksToRetryAndNonVipGoesToPay() {
        TestSupport.signIn(true);
        MainActivity main = open();
        // Stopping the server makes the check-in request fail, so chenInTime stays 0.
        server.stop();
        main.findViewById(R.id.ok_btn).performClick();
        await(() -> "打卡失败，请重新打卡！".equals(lastToast()));
        assertEquals(0, Storage.getLong(app, "chenInTime"));

        // The same tap from a non-VIP skips the request and opens the pay screen.
        TestSupport.signIn(false);
        main.findViewById(R.id.ok_btn).performClick();
        TestSupport.next(main, PayActivity.class);
    }

    @Test
    public void settingsFetchStoresServerValuesAndCountsDownDays() {
        TestSupport.signIn(true);
        // Three days, startup check-in on and a check-in just made, all stored before the screen
        // opens and fetches them.
        serverSettings(3, 1, true);
        MainActivity main = open();
        await(() -> Storage.getInt(app, "days_number", 1) == 3);
        assertTrue(Storage.getBoolean(app, "dk_type"));
        assertEquals("hi", Storage.getString(app, "email_message"));
        assertEquals("a@b.c", Storage.getString(app, "email"));
        await(() -> shown(main, R.id.layou_2));
        // Three days from the check-in, less the seconds already passed, reads as 2 days and
        // 23:59:xx in the layout for days.
        assertEquals("2", text(main, R.id.time2_tv1));
        assertTrue(text(main, R.id.time2_tv2).startsWith("23  :  59  :  "));
        assertFalse(shown(main, R.id.layou_1));
    }

    @Test
    public void countdownAtZeroChecksInByItselfOnlyWhenServerSaysSo() {
        TestSupport.signIn(true);
        // One day, startup off and no check-in, so the countdown is already at zero and shows
        // ":00".
        serverSettings(1, 0, false);
        MainActivity main = open();
        await(() -> ":00".equals(text(main, R.id.time_tv2)));
        // At zero with startup off, no progress dialog opens and no time is stored.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, Storage.getLong(app, "chenInTime"));

        // With startup turned on, MINE_BACK makes the screen fetch settings again, and this time
        // the zero countdown checks in by itself.
        serverSettings(1, 1, false);
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.MINE_BACK));
        await(() -> "打卡成功！".equals(lastToast()));
        assertTrue(Storage.getLong(app, "chenInTime") > 0);
    }

    @Test
    public void countdownShowsDaysOrHours() {
        MainActivity main = open();
        // 90,061,500 ms is one day (86,400,000) plus 1 h 1 min 1 s (3,661,000) plus 500; the half
        // second keeps the seconds at 01 although a few milliseconds pass before runnable reads
        // the clock. Calling runnable directly draws one tick at once.
        main.newTime = System.currentTimeMillis() + 90_061_500L;
        main.runnable.run();
        assertTrue(shown(main, R.id.layou_2));
        assertEquals("1", text(main, R.id.time2_tv1));
        assertEquals("01  :  01  :  01", text(main, R.id.time2_tv2));

        // 3,723,500 ms is 1 h 2 min 3.5 s; under a day, hours and minutes go to time_tv1 and
        // seconds to time_tv2.
        main.newTime = System.currentTimeMillis() + 3_723_500L;
        main.runnable.run();
        assertTrue(shown(main, R.id.layou_1));
        assertFalse(shown(main, R.id.layou_2));
        assertEquals("01:02", text(main, R.id.time_tv1));
        assertEquals(":03", text(main, R.id.time_tv2));
    }

    @Test
    public void openingShowsLastCheckInAndAgreementWhenNotAgreed() {
        // A fixed past check-in must show, formatted, as the last one; xieyiConfirm is cleared so
        // its dialog opens.
        Storage.saveLong(app, "chenInTime", 1_700_000_000_000L);
        Storage.saveBoolean(app, "xieyiConfirm", false);
        MainActivity main = open();
        assertEquals("上次打卡：" + FormatUtils.formatTime(1_700_000_000_000L), text(main, R.id.last_time));

        // Tapping 同意 stores xieyiConfirm and leaves the screen open.
        TestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        assertTrue(Storage.getBoolean(app, "xieyiConfirm"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void timeLimitedNonVipIsGuidedToPay() {
        // The last setAccount flag, false in signIn, is set here; a non-VIP with it is sent to pay
        // on opening, with isGuide set.
        FufeiCommonDataUtil.setAccount(app, "10086", "jwt", false, true);
        MainActivity main = open();
        PayActivity pay = TestSupport.next(main, PayActivity.class);
        assertTrue(pay.getIntent().getBooleanExtra("isGuide", false));
    }

    @Test
    public void eventsOpenLoginOrPayAndRefetchSettings() {
        // Nobody is signed in yet, so MINE_GOVIP leads to login; after a non-VIP signs in, it
        // leads to pay.
        MainActivity main = open();
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.MINE_GOVIP));
        TestSupport.next(main, FufeiCommonLoginActivity.class);

        TestSupport.signIn(false);
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.MINE_GOVIP));
        TestSupport.next(main, PayActivity.class);

        // LOGIN_OVERDUE opens login and toasts that the login expired.
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.LOGIN_OVERDUE));
        TestSupport.next(main, FufeiCommonLoginActivity.class);
        assertEquals("登录已过期，请重新登录！", lastToast());

        // MINE_BACK fetches settings again, seen when the stored day count becomes the server's 5.
        serverSettings(5, 0, false);
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.MINE_BACK));
        await(() -> Storage.getInt(app, "days_number", 1) == 5);
    }

    @Test
    public void stickyVipExpiredBeforeOpeningLeadsToPay() {
        // Posted sticky before the screen exists, so EventBus hands it over once the screen
        // subscribes.
        EventBus.getDefault().postSticky(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.VIP_EXPIRED));
        MainActivity main = open();
        TestSupport.next(main, PayActivity.class);
    }

    @Test
    public void backTwiceWithinInterval() {
        MainActivity main = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts; a second within the interval finishes the screen.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void textIgnoresSystemFontScale() {
        // The system font scale is 1.5, yet the screen's own configuration reports 1.
        RuntimeEnvironment.setFontScale(1.5f);
        MainActivity main = open();
        assertEquals(1f, main.getResources().getConfiguration().fontScale, 0f);
    }
}
