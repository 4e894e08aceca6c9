/*
 * Stand-in for the maker's agreement dialog: the agreement's title with an agree and a decline
 * button; either closes it and tells the callback.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class FufeiCommonXYDialog(context: Context) : Dialog(context) {
    private var callBack: XYDialogCallback? = null

    interface XYDialogCallback {
        fun exit()
        fun yes()
    }

    fun setCallBack(callBack: XYDialogCallback): FufeiCommonXYDialog {
        this.callBack = callBack
        return this
    }

    init {
        setCancelable(false)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        layout.setPadding(48, 48, 48, 48)
        layout.addView(TextView(context).apply { text = "用户协议与隐私政策：请阅读并同意后使用" })
        layout.addView(Button(context).apply {
            text = "同意"
            setOnClickListener { dismiss(); callBack?.yes() }
        })
        layout.addView(Button(context).apply {
            text = "不同意"
            setOnClickListener { dismiss(); callBack?.exit() }
        })
        setContentView(layout)
    }
}
