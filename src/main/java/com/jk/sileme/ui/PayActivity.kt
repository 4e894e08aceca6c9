/*
 * Shows a membership purchase screen with an auto-looping image banner above a shared pay view.
 * The close button and back key both go through the pay view's discount dialog check before
 * finishing. init reads the isGuide extra to choose the statistics node and the VIP type code,
 * then wires the pay view callback, which keeps currentData set to the plan last defaulted,
 * clicked or paid for. A login request opens the login screen with the same node. The later
 * LOGIN_SUCCESS event either finishes for an existing VIP or resumes payment with currentData.
 */
package com.jk.sileme.ui

import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.jk.sileme.R
import com.jk.sileme.databinding.ActivityPayBinding
import com.jk.sileme.subitem.utils.UIUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayActivity : VipBaseActivity(){

    private lateinit var viewBinding: ActivityPayBinding

    private var isGuide: Boolean = false
    private var currentData: FufeiCommonPlanBean.PlanData? = null
    private var fatherNode: String = ""
    /**
     * Inflates the layout and sets it directly, then returns 0 rather than a layout id.
     * viewBinding is a lateinit assigned only here, so reading it before this call throws.
     */
    override fun setContentViewId(): Int {
        // With false, API 21+ gets a transparent status bar drawn over the layout with light-bar
        // icon styling.
        setTranslucentStatus(false)
        viewBinding = ActivityPayBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        return 0
    }

    override fun init() {
        setBanner()
        isGuide = intent.getBooleanExtra("isGuide", false)
        // The extra defaults to false, so a missing extra gives "main_pay" and VipTypeCode.VIP,
        // while true gives "guide_pay" and VipTypeCode.GUIDE.
        fatherNode = if (isGuide) {
            "guide_pay"
        }else{
            "main_pay"
        }
        setWebview(viewBinding.webview)
        setPayView(viewBinding.payView)
        // Registers the same node that the login callback and the post-login payment path reuse,
        // so every path of one visit reports under one node.
        setStatisticsFatherNode(fatherNode)
        if (isGuide){
            viewBinding.payView.setVipTypeCode(FufeiCommonPayView.VipTypeCode.GUIDE)
        }else{
            viewBinding.payView.setVipTypeCode(FufeiCommonPayView.VipTypeCode.VIP)
        }
        initListener()
    }

    private fun initListener() {
        viewBinding.close.setOnClickListener {
            // Finishes only when checkShowDiscountsDialog returns false; a true result leaves the
            // screen open.
            if (!viewBinding.payView.checkShowDiscountsDialog()) {
                finish()
            }
        }
        viewBinding.payView.setPayViewCallback(object : FufeiCommonPayView.PayViewCallback{
            override fun login() {
                FufeiCommonLoginActivity.launchActivity(this@PayActivity,fatherNode)
            }

            override fun countdownEnd() {
                // An ended countdown reloads the plans through the base class rather than closing
                // the screen.
                refreshPlanList()
            }

            override fun finishActivity() {
                finish()
            }

            override fun getAgency(type: String) {
                // The agency type reported here is what the LOGIN_SUCCESS handler later compares
                // against "2".
                setMAgency(type)
            }

            override fun clickItem(item: FufeiCommonPlanBean.PlanData) {
                // currentData is overwritten by the default, click and pay callbacks, so it always
                // holds the most recent of those three.
                currentData = item
            }

            override fun defaultItem(item: FufeiCommonPlanBean.PlanData) {
                currentData = item
            }

            override fun clickPayButton(item: FufeiCommonPlanBean.PlanData) {
                currentData = item
                pay(item)
            }
        })
    }

    override fun paySuccess() {
        finish()
    }

    private fun setBanner() {
        // Holds three drawable ids. The nullable element type only matches the adapter's type
        // parameter, and every entry is non-null, so data!! below holds.
        val imageList:MutableList<Int?> = mutableListOf(R.mipmap.ic_new_vip_banner_one,R.mipmap.ic_new_vip_banner_two,R.mipmap.ic_new_vip_banner_three)
        val adapter = object : BannerImageAdapter<Int?>(imageList) {
            override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
                holder?.imageView?.adjustViewBounds = true
                holder?.imageView?.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                holder?.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(holder?.itemView!!)
                    .load(getDrawable(data!!))
                    .into(holder.imageView)

            }
        }

        // Tying the banner to this activity's lifecycle lets it pause and resume its 3000 ms
        // auto-loop with the screen.
        viewBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(adapter)
            .setBannerRound(10f)
            .setIndicator(CircleIndicator(this))
            .setIndicatorMargins(IndicatorConfig.Margins(UIUtils.dp2px(this, 12)))
            .setIndicatorSelectedColor(Color.parseColor("#1A1A1A"))
            .setIndicatorNormalColor(Color.parseColor("#CC1A1A1A"))
            .setLoopTime(3000)
            .isAutoLoop(true)
            .start()

    }

    /**
     * 拦截按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled exactly like the close button. Every other key returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (viewBinding.payView.checkShowDiscountsDialog()) {
                return false
            } else {
                finish()
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pay view after the base teardown has run.
        viewBinding.payView.release()
    }

    override fun finish() {
        super.finish()
    }

    private fun setTranslucentStatus(on: Boolean) {
        // API 21+ clears translucency and paints a transparent bar, while API 19–20 can only fall
        // back to the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (on) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(message: FufeiCommonEventMessage<Any>) {
        when (message.code) {
            // 登录成功
            FufeiCommonEventbusCode.LOGIN_SUCCESS -> {
                // A user who is already VIP after logging in has nothing to buy, so the screen
                // closes.
                if (FufeiCommonDataUtil.isVip(this)) {
                    finish()
                }else{
                    // 代理模式不再调用
                    if (mAgency == "2"){
                        return
                    }
                    // 统计
                    setStatisticsFatherNode(fatherNode)
                    // Requires that a default, clicked or paid plan was set before login; a null
                    // currentData throws here.
                    pay(currentData!!)
                }
            }
        }
    }

    /**
     * 设置支付成功对话框类型
     */
    override fun setPaySuccessDialogType() = 2
}
