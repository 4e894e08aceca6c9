/*
 * Stand-in for the maker's pay-screen base, a billing service that is not rebuilt: it lays out the
 * screen, registers it on EventBus, and answers every payment as unpaid.
 */
package com.jk.fufeicommon.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.views.FufeiCommonPayView;

import org.greenrobot.eventbus.EventBus;

public abstract class VipBaseActivity extends AppCompatActivity {
    protected String mAgency = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = setContentViewId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int setContentViewId();

    public abstract void init();

    public abstract void paySuccess();

    public abstract int setPaySuccessDialogType();

    /** The stand-in has no pay page to load into the web view. */
    public void setWebview(WebView webView) {
    }

    public void setPayView(FufeiCommonPayView payView) {
    }

    public void setStatisticsFatherNode(String fatherNode) {
    }

    public void setMAgency(String agency) {
        mAgency = agency;
    }

    public void pay(FufeiCommonPlanBean.PlanData plan) {
        Toast.makeText(this, plan.getTitle() + "：支付未完成", Toast.LENGTH_SHORT).show();
    }

    public void refreshPlanList() {
    }
}
