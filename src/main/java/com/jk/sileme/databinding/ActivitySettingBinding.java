/*
 * Ties the views of the activity_setting layout to typed fields. Either inflate method inflates
 * the layout and passes the root to bind, which looks up each required child by id, casts it to
 * its widget type and builds the binding through the private constructor. bind stops at the first
 * id it cannot find and throws, so a binding only exists when every field is non-null. Callers
 * read the public fields and get the root through getRoot.
 */
package com.jk.sileme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.sileme.R;

/**
 * View binding for activity_setting, whose root must be a LinearLayout.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final TextView addBtn;
    public final TextView addLxrBtn;
    public final TextView closeBtn;
    public final TextView kefu;
    public final RecyclerView lxrList;
    public final Switch mSwitch;
    public final EditText message;
    public final TextView reduceBtn;
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView tvDays;
    public final LinearLayout userLayout;
    public final TextView userid;
    public final TextView version;
    /**
     * Typed as plain View, so bind takes it without a cast and any widget type in the layout fits.
     */
    public final View view;
    public final TextView yhxy;
    public final TextView yszc;

    private ActivitySettingBinding(LinearLayout rootView, TextView addBtn, TextView addLxrBtn, TextView closeBtn, TextView kefu, RecyclerView lxrList, Switch mSwitch, EditText message, TextView reduceBtn, TextView tvDays, LinearLayout userLayout, TextView userid, TextView version, View view, TextView yhxy, TextView yszc) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.addLxrBtn = addLxrBtn;
        this.closeBtn = closeBtn;
        this.kefu = kefu;
        this.lxrList = lxrList;
        this.mSwitch = mSwitch;
        this.message = message;
        this.reduceBtn = reduceBtn;
        this.tvDays = tvDays;
        this.userLayout = userLayout;
        this.userid = userid;
        this.version = version;
        this.view = view;
        this.yhxy = yhxy;
        this.yszc = yszc;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the inflater cannot build layout params and the root's own
     * layout_width and layout_height attributes are ignored until it is added to a container.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params generated from it, but attaching is
        // left to the step below so the inflater returns the root and not the parent; with
        // attachToParent true, a null parent would throw on addView.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView, so a root that is not a ViewGroup finds nothing and
     * fails at the first id.
     */
    public static ActivitySettingBinding bind(View rootView) {
        // Holds the id being looked up, so that when a lookup returns null the error below can
        // still name that view.
        int id;
        id = R.id.addBtn;
        // Each cast assumes the layout's widget type; a different type under the same id throws
        // ClassCastException instead of reaching the error below.
        TextView addBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (addBtn != null) {
            id = R.id.addLxrBtn;
            TextView addLxrBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addLxrBtn != null) {
                id = R.id.closeBtn;
                TextView closeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (closeBtn != null) {
                    id = R.id.kefu;
                    TextView kefu = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (kefu != null) {
                        id = R.id.lxrList;
                        RecyclerView lxrList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (lxrList != null) {
                            id = R.id.mSwitch;
                            Switch mSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
                            if (mSwitch != null) {
                                id = R.id.message;
                                EditText message = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (message != null) {
                                    id = R.id.reduceBtn;
                                    TextView reduceBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (reduceBtn != null) {
                                        id = R.id.tvDays;
                                        TextView tvDays = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvDays != null) {
                                            id = R.id.userLayout;
                                            LinearLayout userLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (userLayout != null) {
                                                id = R.id.userid;
                                                TextView userid = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (userid != null) {
                                                    id = R.id.version;
                                                    TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (version != null) {
                                                        id = R.id.view;
                                                        View view = ViewBindings.findChildViewById(rootView, id);
                                                        if (view != null) {
                                                            id = R.id.yhxy;
                                                            TextView yhxy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (yhxy != null) {
                                                                id = R.id.yszc;
                                                                TextView yszc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (yszc != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the cast of rootView is the one check on the root
                                                                    // itself and throws ClassCastException for a root
                                                                    // that is not a LinearLayout.
                                                                    return new ActivitySettingBinding((LinearLayout) rootView, addBtn, addLxrBtn, closeBtn, kefu, lxrList, mSwitch, message, reduceBtn, tvDays, userLayout, userid, version, view, yhxy, yszc);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, and id is the first missing one in lookup order: if
        // closeBtn and yszc are both absent, the message names closeBtn by its full resource name,
        // such as package:id/closeBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
