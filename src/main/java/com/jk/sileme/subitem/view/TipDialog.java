/*
 * Shows a one-message tip dialog as soon as it is constructed: the constructor sets up the window,
 * inflates the layout, puts the message into the title view and calls show. The OK button and any
 * touch outside dismiss it. dismiss then drops the binding, so after dismissal the instance can no
 * longer change its text, and a new tip needs a new instance.
 */
package com.jk.sileme.subitem.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.jk.sileme.databinding.DialogTipBinding;
import com.jk.sileme.subitem.utils.UIUtils;

public class TipDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private DialogTipBinding binding;

    public TipDialog(Context activity, String mess) {
        super(activity);
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(mess);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
        // 全屏显示
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080-pixel-wide screen this gives 1080*5/6 = 900 pixels.
        lp.width = UIUtils.getScreenWidth(getContext()) * 5 / 6;
        window.setAttributes(lp);
    }

    private void init(String mess) {
        initWindow();
        binding = DialogTipBinding.inflate(layoutInflater);
        setContentView(binding.getRoot());
        binding.title.setText(mess);
        binding.okBtn.setOnClickListener(v -> dismiss());
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss so the dialog no longer holds the inflated views once it is
        // gone.
        binding = null;
    }

}
