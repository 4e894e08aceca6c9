/*
 * Stand-in for the maker's config and login server, which is not rebuilt: each request answers at
 * once, so startup runs config -> login check -> next screen.
 */
package com.jk.fufeicommon.livedata

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

class FufeiCommonHttpRequest : ViewModel() {
    val configData = MutableLiveData<Boolean>()
    val checkLoginData = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<ErrorEvent>()

    class ErrorEvent(val methodName: String)

    fun getConfig(activity: Activity) {
        configData.value = true
    }

    fun checkLogin(activity: Activity) {
        checkLoginData.value = FufeiCommonDataUtil.getJWT(activity).isNotEmpty()
    }
}
