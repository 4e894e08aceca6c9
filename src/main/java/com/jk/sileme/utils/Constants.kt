package com.jk.sileme.utils

/**
 * Values are lookup keys; changing one breaks reads matching earlier writes.
 */
object Constants {
    const val DK_TYPE = "dk_type"           // 打卡类型 key
    const val DAYS_NUMBER = "days_number"   // 打卡天数 key
    const val XY_CONFIRM = "xieyiConfirm"   // 是否已同意协议 key

    // 邮箱相关
    const val EMAIL = "email"               // 邮箱 key
    const val EMAIL_MESSAGE =               // 邮件内容 key
        "email_message"
}
