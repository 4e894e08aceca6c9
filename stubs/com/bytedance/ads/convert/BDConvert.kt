/*
 * Stand-in for an ad-conversion SDK that no registry serves; ad services are not rebuilt, so it
 * reports nothing.
 */
package com.bytedance.ads.convert

import android.app.Activity
import android.content.Context

object BDConvert {
    fun init(context: Context, activity: Activity) {
    }
}
