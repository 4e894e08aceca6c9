/*
 * Shows the user's check-in settings: the interval, the startup switch, a message and up to three
 * contacts. initView loads them from Storage and initListener wires the controls. Non-VIP users
 * are sent to PayActivity whenever they try to change a setting. VIP changes to the interval,
 * switch and message are saved locally at once. Leaving through the close button or the back key
 * runs updateSettings, which uploads everything and finishes the screen. addlxrList is shared by
 * the adapter, the add dialog, the delete callback and setAddLxr.
 */
package com.jk.sileme.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity
import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonKFUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.Storage
import com.jk.sileme.adapter.LxrAdapter
import com.jk.sileme.base.BaseActivity
import com.jk.sileme.databinding.ActivitySettingBinding
import com.jk.sileme.dialog.AddlxrDialog
import com.jk.sileme.subitem.model.ApiService
import com.jk.sileme.subitem.model.CheckInBean
import com.jk.sileme.subitem.utils.JsonUtil
import com.jk.sileme.utils.Constants

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {
    /**
     * Contacts are loaded from the comma-separated EMAIL string in initView. After each add or
     * delete the list is handed back to the adapter and setAddLxr is called. On upload it is
     * joined with commas again.
     */
    private val addlxrList:MutableList<String> = ArrayList()
    //添加联系人的弹框
    private val addlxrDialog: AddlxrDialog by lazy{
        AddlxrDialog(this)
    }

    //联系人列表的适配器
    private val lxrAdapter: LxrAdapter by lazy{
        LxrAdapter(this)
    }

    /**
     * Defaults to 1 when nothing is stored. The reduce button never takes it below 1, and nothing
     * shown here sets an upper limit.
     */
    private var days:Int = 1  //签到的时间

    override fun onResume() {
        super.onResume()
        val id = FufeiCommonDataUtil.getUserId(mContext)
        if(id.isEmpty()){
            viewBinding.userid.text = "未登录"
        }else{
            viewBinding.userid.text = id
        }
        // Runs on every resume so the add button's visibility always matches the current contact
        // count.
        setAddLxr()
    }


    override fun initView() {
        setTranslucentStatus(false)
        viewBinding.version.text = "V${FufeiCommonUtil.getVersion(mContext)}"
        // Only this field is used after load; the click handlers save each new value right away.
        days = Storage.getInt(mContext,Constants.DAYS_NUMBER, 1)
        viewBinding.tvDays.text = days.toString()
        viewBinding.mSwitch.isChecked = Storage.getBoolean(mContext,Constants.DK_TYPE)
        viewBinding.message.setText(Storage.getString(mContext,Constants.EMAIL_MESSAGE))
        // The spacer view is sized to the status bar height so content starts below the
        // translucent status bar set above.
        val params = viewBinding.view.layoutParams
        params.height = getStatusBarHeight()
        viewBinding.view.layoutParams = params

        val email = Storage.getString(mContext,Constants.EMAIL)
        // Removes empty pieces, so a stored "" gives no contacts and "a,,b" gives two.
        val list = email.split(",").filter { it.isNotEmpty() } //过滤空字符串
        addlxrList.addAll(list)
        viewBinding.lxrList.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        viewBinding.lxrList.adapter = lxrAdapter
        lxrAdapter.setList(addlxrList)
        lxrAdapter.setOnItemClickListener(object : LxrAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                data: String?,
                position: Int
            ) {

            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                data: String?,
                position: Int
            ): Boolean {
                return false
            }

            override fun delView(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                data: String,
                position: Int
            ) {
                // Removes the first string equal to data, so with duplicates only one copy goes.
                // The position argument is not used.
                addlxrList.remove(data)
                lxrAdapter.setList(addlxrList)
                setAddLxr()
            }

        })
    }

    override fun initListener() {
        viewBinding.closeBtn.setOnClickListener {
            updateSettings()
        }
        viewBinding.reduceBtn.setOnClickListener {
            if (!FufeiCommonDataUtil.isVip(mContext)) {//会员 可免费使用
                val intent = Intent(mContext, PayActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            // At 1 the tap does nothing. From 3, one tap shows and saves 2.
            if(days==1){
                return@setOnClickListener
            }
            days--
            viewBinding.tvDays.text =  days.toString()
            Storage.saveInt(mContext,Constants.DAYS_NUMBER,days)
        }

        viewBinding.addBtn.setOnClickListener {
            if (!FufeiCommonDataUtil.isVip(mContext)) {//会员 可免费使用
                val intent = Intent(mContext, PayActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            // Each tap adds one; for example 3 becomes 4, which is shown and saved.
            days++
            viewBinding.tvDays.text =  days.toString()
            Storage.saveInt(mContext,Constants.DAYS_NUMBER,days)
        }

        viewBinding.mSwitch.setOnCheckedChangeListener { view, isChecked ->
            if (!FufeiCommonDataUtil.isVip(mContext)) {//会员 可免费使用
                val intent = Intent(mContext, PayActivity::class.java)
                startActivity(intent)
                // Puts the switch back to unchecked without saving, so the stored flag does not
                // change.
                viewBinding.mSwitch.isChecked = false
                return@setOnCheckedChangeListener
            }
            Storage.saveBoolean(mContext,Constants.DK_TYPE,isChecked)
        }
        viewBinding.setSafeTextWatcher(viewBinding.message,object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Saves the whole text on every edit, so the stored message always matches the
                // field.
                Storage.saveString(mContext,Constants.EMAIL_MESSAGE,s.toString())
            }
            override fun afterTextChanged(s: Editable?) {
            }

        })

        viewBinding.addLxrBtn.setOnClickListener {
            if (!FufeiCommonDataUtil.isVip(mContext)) {//会员 可免费使用
                val intent = Intent(mContext, PayActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            // At three contacts the tap does nothing; setAddLxr also hides the button at that
            // count.
            if(addlxrList.size==3){
                return@setOnClickListener
            }
            addlxrDialog.show()
        }

        viewBinding.userLayout.setOnClickListener {
            FufeiCommonUserInfoActivity.launchActivity(mContext)
        }

        viewBinding.yhxy.setOnClickListener {
            //用户协议
            FufeiCommonXYWebViewActivity.launchActivity(mContext,2)
        }
        viewBinding.yszc.setOnClickListener {
            FufeiCommonXYWebViewActivity.launchActivity(mContext,1)
        }

        viewBinding.kefu.setOnClickListener {
            //客服
            FufeiCommonKFUtil.openCustom(this)
        }

        addlxrDialog.setDialogCallBack(object :AddlxrDialog.DialogCallBack{
            override fun save(edit: String) {
                // The dialog's text is appended as given; no duplicate check is made here.
                addlxrList.add(edit)
                lxrAdapter.setList(addlxrList)
                setAddLxr()
            }
        })
    }
    /**
     * Non-VIP users just leave. For VIP users, the switch is sent as 1 or 0 and the contacts as a
     * joined string, e.g. ["a","b"] becomes "a,b". finish() is called right after the request is
     * issued; this method does not wait for the callback.
     */
    private fun updateSettings(){
        if (!FufeiCommonDataUtil.isVip(mContext)) {//会员 可免费使用
            finish()
            return
        }
        val type = if(viewBinding.mSwitch.isChecked) 1 else 0
        val list = addlxrList.joinToString(",")
        ApiService.getUpdateSettings(this,days,type,viewBinding.message.text.toString(),list){data,success ->
            if(!success) return@getUpdateSettings
            // The stored values are overwritten only for a parsed response with code 200 and
            // non-null data. interval!! throws if the server leaves it null. The MINE_BACK event
            // is posted so subscribers can refresh.
            val bean = JsonUtil.parseJsonToBean(data,CheckInBean::class.java)
            //刷新数据
            if(bean!=null && bean.code ==200 && bean.data!=null){
                Storage.saveInt(this@SettingActivity,Constants.DAYS_NUMBER,bean.data.interval!!)
                Storage.saveBoolean(this@SettingActivity,Constants.DK_TYPE,bean.data.startup_check_in == 1)
                Storage.saveString(this@SettingActivity,Constants.EMAIL_MESSAGE,bean.data.letter)
                Storage.saveString(this@SettingActivity,Constants.EMAIL,bean.data.email)
                EventBus.getDefault().post(FufeiCommonEventMessage<Any>(FufeiCommonEventbusCode.MINE_BACK))
            }
        }
        finish()
    }

    //是否显示添加联系人按钮
    private fun setAddLxr(){
        // Below three contacts the add button is shown; at three or more it is hidden.
        if(addlxrList.size <3){
            viewBinding.addLxrBtn.visibility = View.VISIBLE
        }else{
            viewBinding.addLxrBtn.visibility = View.GONE
        }
    }

    /**
     * Only adds the watcher to the given field; the binding receiver is not used.
     */
    private fun ActivitySettingBinding.setSafeTextWatcher(editText: EditText, textWatcher: TextWatcher){
        editText.addTextChangedListener(textWatcher)
    }
    /**
     * 获取状态栏的高度
     */
    fun getStatusBarHeight(): Int {

        var statusBarHeight = 0

        // Looks the platform dimension up by name. When it is not found, the id is 0 and the
        // height stays 0.
        var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)

        }
        return statusBarHeight
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes through updateSettings, which uploads the settings for VIP users and
        // finishes the activity either way.
        if(keyCode == KeyEvent.KEYCODE_BACK){ //监听返回键
           updateSettings()
        }
        return false
    }
}
