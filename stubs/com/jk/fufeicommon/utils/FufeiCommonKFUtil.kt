/*
 * Stand-in for the maker's customer-service chat, which is not rebuilt: it says that no one is
 * online.
 */
package com.jk.fufeicommon.utils

import android.app.Activity
import android.widget.Toast

object FufeiCommonKFUtil {
    fun openCustom(activity: Activity) {
        Toast.makeText(activity, "客服暂不在线", Toast.LENGTH_SHORT).show()
    }
}
