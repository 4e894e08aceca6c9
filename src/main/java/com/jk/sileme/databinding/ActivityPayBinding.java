/*
 * Inflates activity_pay and binds seven views with ids: a Banner, the buy info and close views, a
 * line image, a NestedScrollView, the FufeiCommonPayView and a WebView. bind looks them up in a
 * fixed order and builds the binding only when every one is found, otherwise throwing with the
 * first missing view's resource name. The root must be a ConstraintLayout.
 */
package com.jk.sileme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.jk.sileme.R;
import com.youth.banner.Banner;

public final class ActivityPayBinding implements ViewBinding {
    public final Banner banner;
    public final LinearLayout buyInfoView;
    public final ImageView close;
    public final ImageView ivLine;
    public final NestedScrollView nestedScrollView;
    public final FufeiCommonPayView payView;
    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final WebView webview;

    private ActivityPayBinding(ConstraintLayout rootView, Banner banner, LinearLayout buyInfoView, ImageView close, ImageView ivLine, NestedScrollView nestedScrollView, FufeiCommonPayView payView, WebView webview) {
        this.rootView = rootView;
        this.banner = banner;
        this.buyInfoView = buyInfoView;
        this.close = close;
        this.ivLine = ivLine;
        this.nestedScrollView = nestedScrollView;
        this.payView = payView;
        this.webview = webview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so bind always gets the layout
        // root; a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPayBinding bind(View rootView) {
        // Updated before each lookup, so that a failure reports the id that failed.
        int id;
        id = R.id.banner;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
        if (banner != null) {
            id = R.id.buy_info_view;
            LinearLayout buyInfoView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyInfoView != null) {
                id = R.id.close;
                ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (close != null) {
                    id = R.id.iv_line;
                    ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivLine != null) {
                        id = R.id.nestedScrollView;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (nestedScrollView != null) {
                            id = R.id.payView;
                            // Each cast assumes the view with that id in activity_pay has the
                            // declared type; otherwise a ClassCastException results.
                            FufeiCommonPayView payView = (FufeiCommonPayView) ViewBindings.findChildViewById(rootView, id);
                            if (payView != null) {
                                id = R.id.webview;
                                WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
                                if (webview != null) {
                                    // All seven lookups succeeded, and the views go to the
                                    // constructor in the order of its parameters.
                                    return new ActivityPayBinding((ConstraintLayout) rootView, banner, buyInfoView, close, ivLine, nestedScrollView, payView, webview);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If webview is the only missing view, id holds R.id.webview here, and getResourceName
        // turns it into the package-qualified name for the message; an id with no resource behind
        // it makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
