/*
 * Inflates activity_loading and wraps its root, which must be a RelativeLayout, as a view binding
 * with no child fields.
 */
package com.jk.sileme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.jk.sileme.R;

import java.util.Objects;

public final class ActivityLoadingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private ActivityLoadingBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards returns the layout's own root;
        // attaching during inflation would return the parent instead.
        View root = inflater.inflate(R.layout.activity_loading, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoadingBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a RelativeLayout makes this cast throw ClassCastException.
        return new ActivityLoadingBinding((RelativeLayout) rootView);
    }
}
