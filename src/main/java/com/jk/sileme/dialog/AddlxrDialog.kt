/*
 * A bottom-anchored, full-width dialog with a text field whose Save button is enabled only while
 * the field holds text. Save passes the field's text to the registered DialogCallBack and
 * dismisses, and Cancel only dismisses. Back presses and outside taps do not close it, so inside
 * the dialog the two buttons are the ways out.
 */
package com.jk.sileme.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText

import com.jk.sileme.R
import com.jk.sileme.databinding.DialogJjlxrBinding

class AddlxrDialog(mContext: Context) : Dialog(mContext, R.style.MyDialog) {
    /**
     * This is optional; when it is unset, Save still dismisses but the text goes nowhere.
     */
    private var mDialogCallBack: DialogCallBack? = null

    private val viewBinding by lazy { DialogJjlxrBinding.inflate(layoutInflater) }

    interface DialogCallBack {
        fun save(value: String)
    }

    fun setDialogCallBack(callBack: DialogCallBack) {
        mDialogCallBack = callBack
    }

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val wl = window!!.attributes
        // 根据xml布局文件的宽高适当调整
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度尽量大些
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置重力
        wl.gravity = Gravity.BOTTOM
        viewBinding.cancelBtn.setOnClickListener {
            dismiss()
        }
        viewBinding.saveBtn.setOnClickListener {
            // The callback runs before dismiss and gets the field's text as it is at the moment of
            // the click.
            mDialogCallBack?.save(viewBinding.edit.text.toString())
            dismiss()
        }
        setSafeTextWatcher(
            viewBinding,
            viewBinding.edit,
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // For example, typing "a" gives length 1, which enables Save with the
                    // dialog_save_bg style; deleting it gives 0, or a null s, which disables Save
                    // with the dialog_back_bg style.
                    if ((s?.length ?: 0) > 0) {
                        viewBinding.saveBtn.setBackgroundResource(R.drawable.dialog_save_bg)
                        viewBinding.saveBtn.setTextColor(mContext.getColor(R.color.white))
                        viewBinding.saveBtn.isEnabled = true
                    } else {
                        viewBinding.saveBtn.setBackgroundResource(R.drawable.dialog_back_bg)
                        viewBinding.saveBtn.setTextColor(mContext.getColor(R.color.black9))
                        viewBinding.saveBtn.isEnabled = false
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
    }

    private fun setSafeTextWatcher(
        viewBinding: DialogJjlxrBinding,
        editText: EditText,
        watcher: TextWatcher
    ) {
        editText.addTextChangedListener(watcher)
    }
}
