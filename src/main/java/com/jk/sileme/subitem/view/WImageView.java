/*
 * An image view whose height is always its measured width times a ratio read from the WImageView
 * styleable, defaulting to 1.0 for a square. onMeasure replaces the height spec with an exact
 * size, e.g. width 300 and ratio 0.75 give 225, where adding 0.5 before the int cast rounds to the
 * nearest pixel.
 */
package com.jk.sileme.subitem.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jk.sileme.R;

public class WImageView extends AppCompatImageView {
    private float percentage = 1.0f;
    protected Context mContext = null;

    public WImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        percentage = context.obtainStyledAttributes(attrs, R.styleable.WImageView).getFloat(0, 1.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the width scaled by percentage
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * percentage + 0.5f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
