/*
 * A launch screen that, on first run, shows FufeiCommonXYDialog and, when it is confirmed, starts
 * BDConvert and App.init and stores the flag; later runs skip the dialog. It then fetches the
 * service config, chains a login check, and opens PayActivity or MainActivity whether these
 * requests succeed or fail. Navigation waits until the activity is resumed, coordinated through
 * three flags shared by the observers and onResume.
 */
package com.jk.sileme.ui

import android.content.Intent

import androidx.lifecycle.ViewModelProviders

import com.bytedance.ads.convert.BDConvert
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.sileme.App
import com.jk.sileme.base.BaseActivity
import com.jk.sileme.databinding.ActivityLoadingBinding
import com.jk.sileme.utils.Constants

import kotlin.system.exitProcess

class LoadingActivity : BaseActivity<ActivityLoadingBinding>(ActivityLoadingBinding::inflate) {
    /**
     * Tracks onResume and onPause so that startActivity and finish run only while the activity is
     * in the foreground.
     */
    private var mIsResume = false
    private var isGetConfig = false
    /**
     * This is set when navigation was requested while paused, and onResume retries it.
     */
    private var mGotoMainActivity = false

    override fun initView() {
        if (!Storage.getBoolean(mContext, Constants.XY_CONFIRM)) {
            val fufeiCommonXYDialog = FufeiCommonXYDialog(mContext)
            fufeiCommonXYDialog.setCallBack(object : FufeiCommonXYDialog.XYDialogCallback {
                override fun exit() {
                    exitProcess(0)
                }

                override fun yes() {
                    BDConvert.init(applicationContext, this@LoadingActivity)
                    App.init(application)
                    Storage.saveBoolean(mContext, Constants.XY_CONFIRM, true)
                    getServiceConfig()
                }
            })
            fufeiCommonXYDialog.show()
        } else {
            BDConvert.init(applicationContext, this)
            getServiceConfig()
        }
    }

    override fun onPause() {
        super.onPause()
        mIsResume = false
    }

    override fun onResume() {
        super.onResume()
        mIsResume = true
        if (mGotoMainActivity) {
            gotoMainActivity()
        }
    }

    private fun getServiceConfig() {
        val fufeiCommonHttpRequest = ViewModelProviders.of(this).get(
            FufeiCommonHttpRequest::class.java
        )
        fufeiCommonHttpRequest.configData.observe(this) {
            // The config result comes first and then the login check is chained, and the login
            // check's result triggers navigation.
            isGetConfig = true
            fufeiCommonHttpRequest.checkLogin(this)
        }
        fufeiCommonHttpRequest.checkLoginData.observe(this) {
            gotoMainActivity()
        }
        fufeiCommonHttpRequest.errorEvent.observe(this) { t ->
            if (t!!.methodName == "getConfig" || t.methodName == "checkLogin") {
                isGetConfig = true
                gotoMainActivity()
            }
        }
        fufeiCommonHttpRequest.getConfig(this)
    }

    private fun gotoMainActivity() {
        if (mIsResume) {
            if (isGetConfig) {
                // For example, a non-VIP user with getTimeLimitIndexPay true goes to PayActivity
                // with isGuide true, while a VIP user goes to MainActivity.
                if (!FufeiCommonDataUtil.isVip(mContext) && FufeiCommonDataUtil.getTimeLimitIndexPay(mContext)) {
                    val intent = Intent(mContext, PayActivity::class.java)
                    intent.putExtra("isGuide", true)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mContext, MainActivity::class.java))
                }
                finish()
            }
        } else {
            // For example, if the login result arrives while paused, the flag is set and the next
            // onResume navigates. If the activity is resumed but isGetConfig is still false,
            // nothing happens here.
            mGotoMainActivity = true
        }
    }

    override fun initListener() {}
}
