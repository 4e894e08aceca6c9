/*
 * Binds the dialog_tip layout's ok button and title to fields. inflate passes the root to bind,
 * which checks ok_btn before title and throws, naming whichever is missing first.
 */
package com.jk.sileme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.sileme.R;

/**
 * View binding for dialog_tip, whose root must be a LinearLayout.
 */
public final class DialogTipBinding implements ViewBinding {
    public final TextView okBtn;
    private final LinearLayout rootView;
    public final TextView title;

    private DialogTipBinding(LinearLayout rootView, TextView okBtn, TextView title) {
        this.rootView = rootView;
        this.okBtn = okBtn;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent works only with attachToParent false, since attaching calls parent.addView.
     */
    public static DialogTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a ViewGroup has no children to search, so its lookup of ok_btn returns
     * null and the error names ok_btn.
     */
    public static DialogTipBinding bind(View rootView) {
        int id;
        id = R.id.ok_btn;
        TextView okBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (okBtn != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new DialogTipBinding((LinearLayout) rootView, okBtn, title);
            }
        }
        // If both views are absent, id is still ok_btn, because the title lookup never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
