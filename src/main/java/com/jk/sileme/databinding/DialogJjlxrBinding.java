/*
 * Binds the dialog_jjlxr layout's cancel button, edit field and save button to typed fields.
 * inflate hands the root to bind, which looks each view up by id and throws, naming the first one
 * it cannot find.
 */
package com.jk.sileme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.sileme.R;

/**
 * View binding for dialog_jjlxr, whose root must be a LinearLayout.
 */
public final class DialogJjlxrBinding implements ViewBinding {
    public final TextView cancelBtn;
    public final EditText edit;
    private final LinearLayout rootView;
    public final TextView saveBtn;

    private DialogJjlxrBinding(LinearLayout rootView, TextView cancelBtn, EditText edit, TextView saveBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.edit = edit;
        this.saveBtn = saveBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogJjlxrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches only after inflating, so the method binds the root and not the parent; a true flag
     * with a null parent throws on addView.
     */
    public static DialogJjlxrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_jjlxr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up cancel_btn, edit and save_btn in that order; the root is cast to LinearLayout only
     * after all three are found.
     */
    public static DialogJjlxrBinding bind(View rootView) {
        int id;
        id = R.id.cancel_btn;
        TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelBtn != null) {
            id = R.id.edit;
            EditText edit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edit != null) {
                id = R.id.save_btn;
                TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (saveBtn != null) {
                    return new DialogJjlxrBinding((LinearLayout) rootView, cancelBtn, edit, saveBtn);
                }
            }
        }
        // id still holds the failed lookup. For example, it names edit when cancel_btn was found
        // but edit was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
