/*
 * Shows toasts through a custom TextView, white text on the toast_sty drawable, placed at center
 * gravity 450 pixels below the middle. showToast is the long-duration shortcut to Toast.
 */
package com.jk.sileme.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.jk.sileme.R;

public class ToastUtils {

    public static void showToast(Context context, CharSequence text) {
        Toast(context, text, Toast.LENGTH_LONG);
    }
    
    public static void Toast(Context context, CharSequence text, int duration) {
        // A new Toast and view are built on each call, so rapid calls produce separate toasts.
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        TextView toast_text = new TextView(context);
        toast_text.setBackgroundResource(R.drawable.toast_sty);
        toast_text.setTextColor(Color.WHITE);
        toast_text.setText(text);// 字符
        toast_text.setSingleLine(false);// 设置是否是单行显示
        toast_text.setPadding(20, 10, 20, 10);// 设置内边距
        toast_text.setGravity(Gravity.CENTER); // 设置内容显示位置
        toast.setView(toast_text);//设置view
        toast.setGravity(Gravity.CENTER, 0, 450); //居中显示并向下偏移
        toast.show();
    }
}
