/*
 * A generic activity base that builds its view binding with the inflate function passed to the
 * constructor, makes the status bar transparent with content drawn under it, and then calls
 * initView followed by initListener. Subclasses supply their binding's inflate reference, as
 * LoadingActivity does.
 */
package com.jk.sileme.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<T : ViewBinding>(val inflater: (LayoutInflater) -> T) : AppCompatActivity() {

    lateinit var viewBinding: T
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are set before initView runs, so the hooks can use them, but
        // reading them earlier throws.
        viewBinding = inflater(layoutInflater)
        setTranslucentStatus(true)
        setContentView(viewBinding.root)
        mContext = this
        initView()
        initListener()
    }

    protected abstract fun initView()

    protected abstract fun initListener()

    protected fun setTranslucentStatus(bool: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (bool) {
            // With true the light-status-bar flag stays off; with false it is added, which gives
            // dark status-bar icons.
            window.decorView.systemUiVisibility =
                SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility =
                (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
