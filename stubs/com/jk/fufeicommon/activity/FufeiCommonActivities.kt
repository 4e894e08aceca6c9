/*
 * Stand-ins for the maker's sign-in, user-info and agreement screens, which are not rebuilt: each
 * shows what it stands for. A sign-in would post FufeiCommonEventMessage(LOGIN_SUCCESS) from the
 * login screen; here only a test's own call signs in.
 */
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

class FufeiCommonLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "登录（未接入登录服务）" })
    }

    companion object {
        fun launchActivity(context: Context, fatherNode: String) {
            context.startActivity(Intent(context, FufeiCommonLoginActivity::class.java).putExtra("fatherNode", fatherNode))
        }
    }
}

class FufeiCommonUserInfoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = FufeiCommonDataUtil.getUserId(this)
        setContentView(TextView(this).apply { text = "用户信息：" + id.ifEmpty { "未登录" } })
    }

    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, FufeiCommonUserInfoActivity::class.java))
        }
    }
}

class FufeiCommonXYWebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("type", 0)
        setContentView(TextView(this).apply { text = if (type == 1) "隐私政策" else "用户协议" })
    }

    companion object {
        /** type 1 is the privacy policy, 2 the user agreement. */
        fun launchActivity(context: Context, type: Int) {
            context.startActivity(Intent(context, FufeiCommonXYWebViewActivity::class.java).putExtra("type", type))
        }
    }
}
