/*
 * Shows a screen with fifteen button view fields below a toolbar whose title comes from the "more"
 * string resource. The layout comes from getContentViewResId, and initView sets the title after
 * the base class setup.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.view.MyButtonView;

public class MoreActivity extends BaseActivity {

    MyButtonView btnBill;
    MyButtonView btnHouseManagement;
    MyButtonView btnNeighborhood;
    MyButtonView btnServiceAppointment;
    MyButtonView btnAnnouncement;
    MyButtonView btnVideoSurveillance;
    MyButtonView btnVideoIntercom;
    MyButtonView btnLease;
    MyButtonView btnVisitors;
    MyButtonView btnRepair;
    MyButtonView btnSuggest;
    MyButtonView btnCall;
    MyButtonView btnKey;
    MyButtonView btnStopPay;
    MyButtonView btnSpaceReservation;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_more;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.more));
    }


    /**
     * Receives the clicks routed to this screen; its switch has no cases.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
