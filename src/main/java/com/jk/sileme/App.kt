/*
 * Sets up shared utilities and the HTTP client on every launch, but starts the UMConfigure and
 * AppStatistics SDKs only once the Constants.XY_CONFIRM flag is stored as true.
 */
package com.jk.sileme

import android.app.Application

import com.app.statistics.AppStatistics
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.sileme.utils.Constants
import com.qxqsdk.HttpUtil
import com.umeng.commonsdk.UMConfigure

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FufeiCommonUtil.init(this, false)
        HttpUtil.getInstance().setBaseParam("https://service.example/", 120)
        // On a first launch the flag is unset, so init runs later from LoadingActivity's dialog
        // callback instead.
        if (Storage.getBoolean(this, Constants.XY_CONFIRM)) {
            init(this)
        }
    }

    companion object {
        fun init(context: Application) {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "")
            AppStatistics.init(
                context,
                FufeiCommonUtil.getSoftName(context),
                FufeiCommonUtil.getChannelName(context),
                false
            )
        }
    }

}
