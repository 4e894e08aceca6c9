/*
 * Main screen of a periodic check-in app. On first launch it shows an agreement dialog; once that
 * is accepted (or was accepted before), it fetches config, checks login, then either sends a
 * non-VIP user to payment or loads the server settings. Settings and check-in responses both set
 * newTime, the deadline for the next check-in, and startTime runs a one-second countdown on the
 * static handler alongside a pulsing animation. When the countdown expires and startup_check_in is
 * 1 it checks in by itself, while EventBus messages reload settings or open payment or login
 * screens.
 */
package com.jk.sileme.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.ads.convert.BDConvert;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.Storage;
import com.jk.sileme.App;
import com.jk.sileme.databinding.ActivityMainBinding;
import com.jk.sileme.subitem.model.ApiService;
import com.jk.sileme.subitem.model.CheckInBean;
import com.jk.sileme.subitem.utils.FormatUtils;
import com.jk.sileme.subitem.utils.JsonUtil;
import com.jk.sileme.subitem.view.LoadingDialog;
import com.jk.sileme.utils.Constants;
import com.jk.sileme.utils.EventBusUtil;
import com.jk.sileme.utils.JUtils;
import com.jk.sileme.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this screen; it also delays the process exit in
     * onKeyDown.
     */
    public static Handler mHandler = new Handler();

    public LoadingDialog dialog = null;
    /**
     * Epoch milliseconds of the next required check-in; it stays 0 until settings or a check-in
     * succeed, which makes the countdown's remaining time negative.
     */
    public long newTime = 0;
    /**
     * Starts as an empty Data so the countdown's expiry branch can read startup_check_in before
     * any server response arrives.
     */
    private CheckInBean.Data checkBean = new CheckInBean.Data();
    private ActivityMainBinding binding;
    private AnimatorSet animatorSet;
    /**
     * Time of the previous back press; starting at 0 makes the first press always fall outside the
     * 1500 ms window.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JUtils.setTranslucentStatusMain(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBusUtil.register(this);

        // init() runs right after this in both branches, so the button and label work even while
        // the dialog is open; only initCommon waits for acceptance.
        boolean isConfirmed = Storage.getBoolean(this, Constants.XY_CONFIRM);
        if (!isConfirmed) {
            new FufeiCommonXYDialog(this)
                    .setCallBack(new FufeiCommonXYDialog.XYDialogCallback() {
                        @Override
                        public void exit() {
                            finish();
                        }

                        @Override
                        public void yes() {
                            Storage.saveBoolean(MainActivity.this, Constants.XY_CONFIRM, true);
                            App.Companion.init(MainActivity.this.getApplication());
                            initCommon();

                        }
                    })
                    .show();
        } else {
            initCommon();
        }

        init();
    }

    /**
     * Request chain: getConfig, then checkLogin when config data arrives, then toInit when the
     * login result arrives. An error from either of those two named requests also leads to toInit,
     * so startup continues without them; errors from other methods are ignored.
     */
    private void initCommon() {
        BDConvert.INSTANCE.init(this, this);

        FufeiCommonHttpRequest commonHttpRequest = new ViewModelProvider(this).get(FufeiCommonHttpRequest.class);
        commonHttpRequest.getConfigData().observe(this, aBoolean -> {
            commonHttpRequest.checkLogin(this);
        });
        commonHttpRequest.getErrorEvent().observe(this, bean -> {
            if (bean.getMethodName().equals("getConfig") || bean.getMethodName().equals("checkLogin")) {
                toInit();
            }
        });
        commonHttpRequest.getCheckLoginData().observe(this, aBoolean -> {
            toInit();
        });
        // Observers are attached before the request is sent so its result cannot be missed.
        commonHttpRequest.getConfig(this);
    }

    private void toInit() {
        // A non-VIP user with the time-limited pay flag is shown the guide payment screen instead
        // of loading settings.
        if (!FufeiCommonDataUtil.isVip(this) && FufeiCommonDataUtil.getTimeLimitIndexPay(this)) {
            Intent payIntent = new Intent(this, PayActivity.class);
            payIntent.putExtra("isGuide", true);
            startActivity(payIntent);
        } else {
            GetSettings();
        }
    }

    private void init() {
        dialog = new LoadingDialog(this);
        long lastTime = Storage.getLong(this, "chenInTime");
        // Values of 1000 or less are treated as no previous check-in and hide the label.
        if (lastTime > 1000) {
            binding.lastTime.setVisibility(View.VISIBLE);
            binding.lastTime.setText("上次打卡：" + FormatUtils.formatTime(lastTime));
        } else {
            binding.lastTime.setVisibility(View.GONE);
        }

        // Each axis pulses 1 → 1.1 → 1 over 1000 ms and restarts forever; the set is only started
        // by startTime once a deadline is known.
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.bgIv, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.bgIv, "scaleY", 1f, 1.1f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.RESTART);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatMode(ObjectAnimator.RESTART);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);

        toListener();
    }

    private void toListener() {
        binding.okBtn.setOnClickListener(v -> {
            // Non-VIP users are routed to payment instead of checking in.
            if (!FufeiCommonDataUtil.isVip(this)) {
                startActivity(new Intent(this, PayActivity.class));
            } else {
                toCheckIn();
            }
        });

        binding.settingBtn.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        });

    }

    private void GetSettings() {
        String jwt = FufeiCommonDataUtil.getJWT(this);
        // Without a JWT nothing is requested, so settings only load once a token exists.
        if (TextUtils.isEmpty(jwt)) {
            return;
        }

        ApiService.getSettings(this, (response, isSuccess) -> {
            if (isSuccess) {
                CheckInBean userBean = JsonUtil.parseJsonToBean(response, CheckInBean.class);
                // Only a 200 response with data updates state; any other outcome leaves the
                // previous deadline and stored values as they were.
                if (userBean != null && userBean.code == 200 && userBean.data != null) {
                    newTime = FormatUtils.formatLong(userBean.data.next_check_in_time);
                    checkBean = userBean.data;
                    Storage.saveInt(this, Constants.DAYS_NUMBER, userBean.data.interval);
                    // Stored as true only when startup_check_in is exactly 1.
                    Storage.saveBoolean(this, Constants.DK_TYPE, userBean.data.startup_check_in == 1);
                    Storage.saveString(this, Constants.EMAIL_MESSAGE, userBean.data.letter);
                    Storage.saveString(this, Constants.EMAIL, userBean.data.email);

                    startTime();
                }
            }
        });
    }

    private void toCheckIn() {
        // The dialog is dismissed on every callback path, but a 200 response without data gives
        // neither a toast nor an update.
        dialog.show("打卡中......");
        ApiService.checkIn(this, (response, isSuccess) -> {
            if (isSuccess) {
                CheckInBean userBean = JsonUtil.parseJsonToBean(response, CheckInBean.class);
                if (userBean != null && userBean.code == 200) {
                    if (userBean.data != null) {
                        // The last check-in label uses the device clock, not a server time.
                        long lastCheckInTime = System.currentTimeMillis();
                        Storage.saveLong(this, "chenInTime", lastCheckInTime);
                        binding.lastTime.setVisibility(View.VISIBLE);
                        binding.lastTime.setText("上次打卡：" + FormatUtils.formatTime(lastCheckInTime));

                        newTime = FormatUtils.formatLong(userBean.data.next_check_in_time);
                        checkBean = userBean.data;

                        startTime();
                        ToastUtils.showToast(this, "打卡成功！");
                    }
                }
            } else {
                ToastUtils.showToast(this, "打卡失败，请重新打卡！");
            }
            dialog.dismiss();
        });
    }

    private void startTime() {
        // Removing before posting keeps a single countdown chain, even when settings and a
        // check-in both call this in quick succession.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String d = null, h = null, m = null, s = null;
            // Example: 90,061,000 ms left is over one day, so d = 1, the remainder of 3,661,000
            // gives h = 01, and 61,000 ms gives m = 01 and s = 01.
            long time = newTime - System.currentTimeMillis();
            if (time > 1000L * 60 * 60 * 24) {
                binding.layou1.setVisibility(View.GONE);
                binding.layou2.setVisibility(View.VISIBLE);

                d = time / (1000L * 60 * 60 * 24) + "";

                long hour = time % (1000L * 60 * 60 * 24) / (1000L * 60 * 60);
                h = hour < 10 ? ("0" + hour) : hour + "";

                long min = time % (1000L * 60 * 60) / (1000L * 60);
                m = min < 10 ? ("0" + min) : min + "";

                long ms = time % (1000L * 60) / 1000L;
                s = ms < 10 ? ("0" + ms) : ms + "";
                binding.time2Tv1.setText(d);
                binding.time2Tv2.setText(h + "  :  " + m + "  :  " + s);
                // The tick reposts itself only while time is positive.
                mHandler.postDelayed(this, 1000);
            } else if (time > 0) {
                // Under one day (below 86,400,000 ms), hours stay below 24.
                binding.layou1.setVisibility(View.VISIBLE);
                binding.layou2.setVisibility(View.GONE);

                long hour = time / (1000L * 60 * 60);
                h = hour < 10 ? ("0" + hour) : hour + "";

                long min = time % (1000L * 60 * 60) / (1000L * 60);
                m = min < 10 ? ("0" + min) : min + "";

                long ms = time % (1000L * 60) / 1000L;
                s = ms < 10 ? ("0" + ms) : ms + "";
                binding.timeTv1.setText(h + ":" + m);
                binding.timeTv2.setText(":" + s);

                mHandler.postDelayed(this, 1000);
            } else {
                // At or past the deadline nothing is reposted, so the countdown stays stopped
                // until a later startTime call; with newTime still 0 this branch runs on the first
                // tick.
                binding.timeTv2.setText(":00");
                if (checkBean.startup_check_in == 1) {
                    toCheckIn();
                }
            }
        }
    };

    /**
     * Both subscribers receive every message of this type and act only on their own codes;
     * MINE_BACK reloads settings, which restarts the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FufeiCommonEventMessage<Object> message) {
        if (message.code == FufeiCommonEventbusCode.MINE_GOVIP) {
            JUtils.isLoginVip(this, "main");
        } else if (message.code == FufeiCommonEventbusCode.MINE_BACK) {
            GetSettings();
        }
    }

    /**
     * Sticky, so a VIP-expired or login-overdue message posted before registration is still
     * delivered when onCreate registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventVipExpired(FufeiCommonEventMessage<Object> message) {
        if (message.code == FufeiCommonEventbusCode.VIP_EXPIRED) {
            if (!FufeiCommonDataUtil.isVip(this)) {
                startActivity(new Intent(this, PayActivity.class));
            }
        } else if (message.code == FufeiCommonEventbusCode.LOGIN_OVERDUE) {
            FufeiCommonLoginActivity.Companion.launchActivity(this, "main");
            ToastUtils.showToast(this, "登录已过期，请重新登录！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Two presses within 1500 ms exit: presses at t and t+1200 finish the screen, while a
            // press at t+1600 shows the toast again and resets the window.
            if (secondTime - firstTime > 1500) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                finish();
                // The static handler outlives the finished activity, so the process is ended one
                // second after finish.
                mHandler.postDelayed(() -> {
                    System.exit(0);
                }, 1000);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // The static handler would keep reposting the countdown for a closed screen.
        mHandler.removeCallbacks(runnable);
        animatorSet.cancel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // Calling getResources here applies the font-scale reset below whenever the system
            // scale changes.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale is replaced with a default configuration, so text sizes
        // ignore the system font-size setting.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
