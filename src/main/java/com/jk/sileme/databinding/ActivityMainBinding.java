/*
 * Inflates activity_main and binds its ten views with ids, from the WImageView background to the
 * four time text views, into public final fields. bind checks each id in a fixed order and stops
 * at the first one that is missing, so the binding is built only when all ten exist; otherwise it
 * throws with that view's resource name. Both inflate overloads produce the root and then pass it
 * to bind.
 */
package com.jk.sileme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.sileme.R;
import com.jk.sileme.subitem.view.WImageView;

public final class ActivityMainBinding implements ViewBinding {
    public final WImageView bgIv;
    public final TextView lastTime;
    public final LinearLayout layou1;
    public final LinearLayout layou2;
    public final LinearLayout okBtn;
    /**
     * Kept private and exposed through getRoot as a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final ImageView settingBtn;
    public final TextView time2Tv1;
    public final TextView time2Tv2;
    public final TextView timeTv1;
    public final TextView timeTv2;

    private ActivityMainBinding(RelativeLayout rootView, WImageView bgIv, TextView lastTime, LinearLayout layou1, LinearLayout layou2, LinearLayout okBtn, ImageView settingBtn, TextView time2Tv1, TextView time2Tv2, TextView timeTv1, TextView timeTv2) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.lastTime = lastTime;
        this.layou1 = layou1;
        this.layou2 = layou2;
        this.okBtn = okBtn;
        this.settingBtn = settingBtn;
        this.time2Tv1 = time2Tv1;
        this.time2Tv2 = time2Tv2;
        this.timeTv1 = timeTv1;
        this.timeTv2 = timeTv2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the returned root is the layout itself; parent
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps bind working on the layout root; a null parent with
            // attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id always holds the id being looked up, so after a failed check it names exactly the
        // missing view used in the exception.
        int id;
        id = R.id.bg_iv;
        // ViewBindings.findChildViewById searches below rootView for the id and returns null when
        // nothing matches; each cast assumes the layout declares that type.
        WImageView bgIv = (WImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgIv != null) {
            id = R.id.last_time;
            TextView lastTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastTime != null) {
                id = R.id.layou_1;
                LinearLayout layou1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layou1 != null) {
                    id = R.id.layou_2;
                    LinearLayout layou2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layou2 != null) {
                        id = R.id.ok_btn;
                        LinearLayout okBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (okBtn != null) {
                            id = R.id.setting_btn;
                            ImageView settingBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (settingBtn != null) {
                                id = R.id.time2_tv1;
                                TextView time2Tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (time2Tv1 != null) {
                                    id = R.id.time2_tv2;
                                    TextView time2Tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (time2Tv2 != null) {
                                        id = R.id.time_tv1;
                                        TextView timeTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (timeTv1 != null) {
                                            id = R.id.time_tv2;
                                            TextView timeTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (timeTv2 != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root cast requires activity_main's root to be a
                                                // RelativeLayout.
                                                return new ActivityMainBinding((RelativeLayout) rootView, bgIv, lastTime, layou1, layou2, okBtn, settingBtn, time2Tv1, time2Tv2, timeTv1, timeTv2);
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
        // For example, if layou_2 is absent, id still holds R.id.layou_2, and the message ends
        // with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
