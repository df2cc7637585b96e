/*
 * Switches between two tabs, reservation registration and visitor messages, each shown as a
 * fragment in one FrameLayout. initView opens the first tab, and clicks on either tab label call
 * setchoseItem with index 0 or 1. setchoseItem resets both tab styles and hides any fragment
 * already added. It then highlights the chosen tab and adds its fragment the first time, or shows
 * it on later visits. Both fragments are created lazily and reused, so each tab keeps its state
 * while hidden.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.fragment.ReservationRegisterFragment;
import com.altabex.hfcommunityC.fragment.VisitorsMsgFragment;

public class VisitorReservationActivity extends BaseActivity {

    @BindView(R.id.tv_reservation_register)
    TextView tvReservationRegister;
    @BindView(R.id.tv_visitors_msg)
    TextView tvVisitorsMsg;
    @BindView(R.id.view_reservation_register)
    View viewReservationRegister;
    @BindView(R.id.view_visitors_msg)
    View viewVisitorsMsg;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    private ReservationRegisterFragment rrFragment;
    private VisitorsMsgFragment vmFragment;
    /**
     * Holds only the latest transaction; each setchoseItem call begins and commits a fresh one.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.visitors_reservation));
        // Index 0 selects the reservation registration tab on first display.
        setchoseItem(0);
    }


    @OnClick({R.id.tv_reservation_register, R.id.tv_visitors_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reservation_register:
                setchoseItem(0);
                break;
            case R.id.tv_visitors_msg:
                setchoseItem(1);
                break;
        }
    }

    private void setchoseItem(int index) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both tabs are reset to their unselected colors before the chosen one is highlighted, so
        // only one tab appears selected.
        clearChoice();
        // Hiding every existing fragment in the same transaction, before adding or showing the
        // chosen one, leaves one visible fragment in the container.
        hideFragment(fragmentTransaction);
        Bundle bundle=new Bundle();
        switch (index) {
            case 0:
                tvReservationRegister.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                viewReservationRegister.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                // The first selection creates and adds the fragment; later selections only show
                // the instance already in the container.
                if (rrFragment == null) {
                    rrFragment = new ReservationRegisterFragment();
                    fragmentTransaction.add(R.id.framelayout, rrFragment);
                } else {
                    fragmentTransaction.show(rrFragment);
                }
                fragmentTransaction.commit();
                rrFragment.setArguments(bundle);
                break;
            case 1:
                tvVisitorsMsg.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                viewVisitorsMsg.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                if (vmFragment == null) {
                    vmFragment = new VisitorsMsgFragment();
                    fragmentTransaction.add(R.id.framelayout, vmFragment);
                } else {
                    fragmentTransaction.show(vmFragment);
                }
                fragmentTransaction.commit();
                vmFragment.setArguments(bundle);
                break;
        }
    }

    /**
     * The null checks skip tabs never opened. On the first call both fields are null, so nothing
     * is hidden.
     */
    private void hideFragment(FragmentTransaction fTransaction) {
        if (rrFragment != null) {
            fTransaction.hide(rrFragment);
        }
        if (vmFragment != null) {
            fTransaction.hide(vmFragment);
        }
    }

    /**
     * Sets both labels to the default text color and both indicator views to white.
     */
    private void clearChoice() {
        tvReservationRegister.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        tvVisitorsMsg.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        viewReservationRegister.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        viewVisitorsMsg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_visitor_reservation;
    }
}
