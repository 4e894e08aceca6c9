/*
 * Reaches PayActivity from the main screen as a signed-out user, then checks its banner and plan
 * text, closing by button or back key, and how paying and LOGIN_SUCCESS act by sign-in state,
 * agency and VIP status.
 */
package com.jk.sileme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.Storage;
import com.jk.sileme.R;
import com.jk.sileme.ScreenTest;
import com.jk.sileme.TestSupport;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PayActivityTest extends ScreenTest {

    /** A non-VIP's check-in tap on the main screen opens the pay screen. */
    private PayActivity open() {
        // Nobody is signed in, and such a tap on the check-in button goes to pay.
        Storage.saveBoolean(app, "xieyiConfirm", true);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        main.findViewById(R.id.ok_btn).performClick();
        return TestSupport.next(main, PayActivity.class);
    }

    private void loginSuccess() {
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.LOGIN_SUCCESS));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsLoopingBannerAndPlanAndClosesOnCloseOrBack() {
        PayActivity pay = open();
        Banner<?, ?> banner = pay.findViewById(R.id.banner);
        // The looping banner holds 3 pages plus one extra item at each end, 5 in all.
        assertEquals(3, banner.getRealCount());
        assertEquals(5, banner.getItemCount());
        // xhdpi has a density of 2, so 24 px is a 12 dp margin.
        assertEquals(24, banner.getIndicatorConfig().getMargins().bottomMargin);
        View payView = pay.findViewById(R.id.payView);
        assertEquals("[会员, 立即支付]", TestSupport.texts(payView).toString());

        pay.findViewById(R.id.close).performClick();
        assertTrue(pay.isFinishing());
        // A second pay screen is opened the same way to try the back key.
        PayActivity again = open();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void payAsksSignedOutUserToLogInAndAnswersUnpaid() {
        PayActivity pay = open();
        // Signed out, paying opens login; once signed in, paying toasts that payment did not
        // complete and the screen stays.
        TestSupport.tap(pay.findViewById(R.id.payView), "立即支付");
        TestSupport.next(pay, FufeiCommonLoginActivity.class);

        TestSupport.signIn(false);
        TestSupport.tap(pay.findViewById(R.id.payView), "立即支付");
        assertEquals("会员：支付未完成", TestSupport.lastToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void loginSuccessPaysDefaultPlanUnlessAgencyOrVip() {
        PayActivity pay = open();
        // Still signed out, LOGIN_SUCCESS pays the default plan, which ends unpaid.
        loginSuccess();
        assertEquals("会员：支付未完成", TestSupport.lastToast());

        ShadowToast.reset();
        // With agency "2", LOGIN_SUCCESS pays nothing; for a VIP it closes the screen.
        pay.setMAgency("2");
        loginSuccess();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(pay.isFinishing());

        TestSupport.signIn(true);
        loginSuccess();
        assertTrue(pay.isFinishing());
    }
}
