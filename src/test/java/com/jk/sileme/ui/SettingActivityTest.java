/*
 * Checks SettingActivity opened from the main screen: stored settings and contacts shown, non-VIP
 * edits sent to pay, VIP edits stored at once and sent on close, adding a contact through
 * AddlxrDialog, deleting one by swipe, and the links to common screens. Server state is set and
 * read back through ApiService's requests, each awaited with TestSupport.reply, so a test can
 * compare what the app sent with what it expects.
 */
package com.jk.sileme.ui;

import static com.jk.sileme.TestSupport.await;
import static com.jk.sileme.TestSupport.reply;
import static com.jk.sileme.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity;
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.Storage;
import com.jk.sileme.R;
import com.jk.sileme.ScreenTest;
import com.jk.sileme.TestSupport;
import com.jk.sileme.dialog.AddlxrDialog;
import com.jk.sileme.subitem.model.ApiService;
import com.jk.sileme.subitem.model.CheckInBean;
import com.jk.sileme.subitem.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SettingActivityTest extends ScreenTest {
    /**
     * The main screen behind settings, kept so a test can check its countdown after settings
     * close.
     */
    private MainActivity main;

    @Before
    public void agree() {
        Storage.saveBoolean(app, "xieyiConfirm", true);
    }

    /**
     * Opens settings the way a user does: the main screen's settings button, once a signed-in main
     * screen has stored the server's settings.
     */
    private SettingActivity open() {
        main = TestSupport.open(MainActivity.class, null);
        // A signed-in main screen fetches settings on opening; waiting until days_number is no
        // longer 0 keeps that fetch from landing while the test reads settings. Signed out,
        // nothing is fetched, so there is no wait.
        if (!FufeiCommonDataUtil.getJWT(app).isEmpty()) {
            await(() -> Storage.getInt(app, "days_number", 0) != 0);
        }
        main.findViewById(R.id.setting_btn).performClick();
        SettingActivity settings = TestSupport.next(main, SettingActivity.class);
        // Runs posted work so the contact list has laid out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private void serverUpdate(String letter, String email) {
        // Interval 1 and startup off are fixed; only letter and email vary.
        reply(listener -> ApiService.getUpdateSettings(app, 1, 0, letter, email, listener));
    }

    private CheckInBean.Data serverSettings() {
        // The server's current settings, parsed the way the app parses them.
        return JsonUtil.parseJsonToBean(reply(listener -> ApiService.getSettings(app, listener)), CheckInBean.class).data;
    }

    /**
     * One down, four moves at quarter steps, then up at 100 ms; from 250 to 100 the moves land at
     * 212.5, 175, 137.5 and 100. Equal ends make a tap. The 300 ms idle lets any settling scroll
     * finish before offsets are read.
     */
    private void swipe(RecyclerView list, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            float x = fromX + (toX - fromX) * i / 4;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void showsStoredSettingsAndContacts() {
        // Signed out, so open does not wait and these stored values are what settings shows; the
        // comma-separated email gives two rows.
        Storage.saveInt(app, "days_number", 4);
        Storage.saveBoolean(app, "dk_type", true);
        Storage.saveString(app, "email_message", "hello");
        Storage.saveString(app, "email", "a@x.com,b@y.com");
        SettingActivity settings = open();
        assertEquals("未登录", text(settings, R.id.userid));
        assertEquals("V1.0.0112", text(settings, R.id.version));
        assertEquals("4", text(settings, R.id.tvDays));
        assertTrue(((Switch) settings.findViewById(R.id.mSwitch)).isChecked());
        assertEquals("hello", text(settings, R.id.message));
        RecyclerView list = settings.findViewById(R.id.lxrList);
        assertEquals(2, list.getChildCount());
        assertEquals("[b@y.com, 删除]", TestSupport.texts(list.getChildAt(1)).toString());

        // Tapping an address only toasts it.
        list.getChildAt(0).findViewById(R.id.value).performClick();
        assertEquals("textView-onClick->>>a@x.com", TestSupport.lastToast());
    }

    @Test
    public void nonVipEditsOpenPayAndCloseSendsNothing() {
        // A letter kept only on the device; closing must not send it, so the server keeps its
        // empty default.
        Storage.saveString(app, "email_message", "kept");
        TestSupport.signIn(false);
        SettingActivity settings = open();
        assertEquals("10086", text(settings, R.id.userid));
        // Each edit control opens pay for a non-VIP and leaves its value unchanged.
        for (int id : new int[]{R.id.reduceBtn, R.id.addBtn, R.id.addLxrBtn, R.id.mSwitch}) {
            settings.findViewById(id).performClick();
            TestSupport.next(settings, PayActivity.class);
        }
        assertEquals("1", text(settings, R.id.tvDays));
        assertFalse(((Switch) settings.findViewById(R.id.mSwitch)).isChecked());
        assertFalse(Storage.getBoolean(app, "dk_type"));

        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        assertEquals("", serverSettings().letter);
    }

    @Test
    public void vipEditsAreStoredAndSaveSendsThemBack() {
        TestSupport.signIn(true);
        reply(listener -> ApiService.checkIn(app, listener));
        serverUpdate("kept", "");
        SettingActivity settings = open();
        await(() -> main.findViewById(R.id.layou_1).getVisibility() == View.VISIBLE);
        assertEquals("kept", text(settings, R.id.message));

        // Reducing at 1 leaves 1; two adds make 3, stored at once.
        settings.findViewById(R.id.reduceBtn).performClick();
        assertEquals("1", text(settings, R.id.tvDays));
        settings.findViewById(R.id.addBtn).performClick();
        settings.findViewById(R.id.addBtn).performClick();
        assertEquals(3, Storage.getInt(app, "days_number", 1));
        settings.findViewById(R.id.mSwitch).performClick();
        assertTrue(Storage.getBoolean(app, "dk_type"));

        // Closing sends 3 days, startup 1 and the unchanged letter; with the check-in just made,
        // the main screen then counts 3 days less a few seconds, shown as 2 days.
        settings.findViewById(R.id.closeBtn).performClick();
        assertTrue(settings.isFinishing());
        await(() -> serverSettings().interval == 3);
        CheckInBean.Data sent = serverSettings();
        assertEquals(1, (int) sent.startup_check_in);
        assertEquals("kept", sent.letter);
        await(() -> main.findViewById(R.id.layou_2).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.time2_tv1));

        // Typed text is stored without closing.
        settings = open();
        ((EditText) settings.findViewById(R.id.message)).setText("new words");
        assertEquals("new words", Storage.getString(app, "email_message"));
    }

    @Test
    public void addContactUpToThree() {
        TestSupport.signIn(true);
        serverUpdate("", "a@x.com,b@y.com");
        SettingActivity settings = open();
        settings.findViewById(R.id.addLxrBtn).performClick();
        AddlxrDialog dialog = (AddlxrDialog) ShadowDialog.getLatestDialog();
        View save = dialog.findViewById(R.id.save_btn);
        EditText edit = dialog.findViewById(R.id.edit);
        // Save is enabled only while the box holds text, following each change.
        assertFalse(save.isEnabled());
        edit.setText("c@z.com");
        assertTrue(save.isEnabled());
        edit.setText("");
        assertFalse(save.isEnabled());
        edit.setText("c@z.com");
        save.performClick();

        assertFalse(dialog.isShowing());
        // With a third contact the add button hides, and once the looper runs the list shows three
        // rows.
        assertEquals(View.GONE, settings.findViewById(R.id.addLxrBtn).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) settings.findViewById(R.id.lxrList)).getChildCount());
    }

    @Test
    public void swipeOpensRowAndDeleteRemovesContact() {
        TestSupport.signIn(true);
        serverUpdate("", "a@x.com,b@y.com");
        SettingActivity settings = open();
        RecyclerView list = settings.findViewById(R.id.lxrList);
        View row = list.getChildAt(0);
        // The width of tvDelete is how far a row slides open.
        int range = row.findViewById(R.id.tvDelete).getWidth();
        assertTrue(range > 0);

        // A 150 px leftward drag opens the row by exactly that width.
        swipe(list, 250, 100, 20);
        assertEquals(range, row.getScrollX());
        // A tap near the row's right edge, over the opened tvDelete, removes the first contact and
        // leaves the remaining row closed.
        swipe(list, row.getRight() - 10, row.getRight() - 10, 20);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[b@y.com, 删除]", TestSupport.texts(list.getChildAt(0)).toString());
        assertEquals(0, list.getChildAt(0).getScrollX());
        settings.findViewById(R.id.closeBtn).performClick();
        // Closing sends the remaining single address to the server.
        await(() -> "b@y.com".equals(serverSettings().email));
    }

    @Test
    public void linksOpenCommonScreens() {
        SettingActivity settings = open();
        settings.findViewById(R.id.userLayout).performClick();
        TestSupport.next(settings, FufeiCommonUserInfoActivity.class);
        settings.findViewById(R.id.yhxy).performClick();
        // yhxy opens the web screen with type 2 and yszc with type 1; kefu only toasts.
        assertEquals(2, TestSupport.next(settings, FufeiCommonXYWebViewActivity.class).getIntent().getIntExtra("type", 0));
        settings.findViewById(R.id.yszc).performClick();
        assertEquals(1, TestSupport.next(settings, FufeiCommonXYWebViewActivity.class).getIntent().getIntExtra("type", 0));
        settings.findViewById(R.id.kefu).performClick();
        assertEquals("客服暂不在线", TestSupport.lastToast());
    }
}
