/*
 * Binds the dialog_progress layout's single text view, content, to a field. inflate passes the
 * inflated root to bind, which fails with the view's resource name if content is missing.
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
 * View binding for dialog_progress, whose root must be a LinearLayout.
 */
public final class DialogProgressBinding implements ViewBinding {
    public final TextView content;
    private final LinearLayout rootView;

    private DialogProgressBinding(LinearLayout rootView, TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching gives the root layout params, and attaching
     * afterwards keeps the binding built on the root itself.
     */
    public static DialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogProgressBinding bind(View rootView) {
        int id;
        id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With only one required view the checks do not nest; the root cast still throws
        // ClassCastException for a root that is not a LinearLayout.
        if (content != null) {
            return new DialogProgressBinding((LinearLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
