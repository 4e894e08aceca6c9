/*
 * Stand-in for the maker's pay view, which is not rebuilt: one plan and a pay button. It hands the
 * screen that plan as the default; a tap asks a signed-out user to log in, else pays for the plan.
 */
package com.jk.fufeicommon.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

class FufeiCommonPayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    enum class VipTypeCode { GUIDE, VIP }

    interface PayViewCallback {
        fun login()
        fun countdownEnd()
        fun finishActivity()
        fun getAgency(type: String)
        fun clickItem(item: FufeiCommonPlanBean.PlanData)
        fun defaultItem(item: FufeiCommonPlanBean.PlanData)
        fun clickPayButton(item: FufeiCommonPlanBean.PlanData)
    }

    private val plan = FufeiCommonPlanBean.PlanData("会员")
    private val planView = TextView(context)
    private var callback: PayViewCallback? = null

    init {
        orientation = VERTICAL
        addView(planView)
        addView(Button(context).apply {
            text = "立即支付"
            setOnClickListener {
                if (FufeiCommonDataUtil.getJWT(context).isEmpty()) callback?.login() else callback?.clickPayButton(plan)
            }
        })
    }

    fun setVipTypeCode(code: VipTypeCode) {
        planView.text = if (code == VipTypeCode.GUIDE) "新用户" + plan.title else plan.title
    }

    fun setPayViewCallback(callback: PayViewCallback) {
        this.callback = callback
        callback.defaultItem(plan)
    }

    /** The stand-in has no discount offer, so it never shows that dialog. */
    fun checkShowDiscountsDialog(): Boolean = false

    fun release() {
        callback = null
    }
}
