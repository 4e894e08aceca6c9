/*
 * Builds a centered, untitled progress dialog whose content is inflated through view binding and
 * whose window is transparent and 4/5 of the screen width. The window setup runs before
 * setContentView because requestWindowFeature must be called before content is added. Callers
 * display it through show(String), which sets the message text and then shows the dialog; touches
 * outside it do not cancel it.
 */
package com.jk.sileme.subitem.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.jk.sileme.databinding.DialogProgressBinding;
import com.jk.sileme.subitem.utils.UIUtils;

public class LoadingDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private DialogProgressBinding binding;

    public LoadingDialog(Context activity) {
        super(activity);
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void init() {
        initWindow();
        binding = DialogProgressBinding.inflate(layoutInflater);
        setContentView(binding.getRoot());
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
        // 全屏显示
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080-pixel-wide screen this gives 1080*4/5 = 864 pixels; multiplying first keeps
        // integer division from truncating the fraction to 0.
        lp.width = UIUtils.getScreenWidth(getContext()) * 4 / 5;
        window.setAttributes(lp);
    }

    public void show(String msg) {
        binding.content.setText(msg);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
