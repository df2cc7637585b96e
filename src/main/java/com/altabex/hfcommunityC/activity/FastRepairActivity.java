/*
 * Shows two tabs, quick repair and repair info, as fragments that share one FrameLayout. A tab is
 * swapped by hiding and showing fragments, not by replacing them. Each switch opens a new
 * transaction, resets both tab colors, hides every fragment that exists, then either adds the
 * chosen one under tag "0" or "1" or shows it again, and commits. initView looks up those tags
 * first, so after the activity is recreated the restored fragments are reused instead of being
 * added twice.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.fragment.FastRepairFragment;
import com.altabex.hfcommunityC.fragment.RepairMsgFragment;

public class FastRepairActivity extends BaseActivity {

    TextView tvFastRepair;
    TextView tvRepairMsg;
    View viewFastRepair;
    View viewRepairMsg;
    FrameLayout framelayout;
    /**
     * Rebuilt on every tab switch, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private FastRepairFragment fastRepairFragment;
    private RepairMsgFragment repairMsgFragment;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.fast_repair));
        // 重建时取回系统恢复的两个页面, 不再重复添加
        fastRepairFragment = (FastRepairFragment) getSupportFragmentManager().findFragmentByTag("0");
        repairMsgFragment = (RepairMsgFragment) getSupportFragmentManager().findFragmentByTag("1");
        // The quick repair tab is shown first.
        setchoseItem(0);
    }

    /**
     * Example: on first open both fragments are null, so tab 0 adds FastRepairFragment as "0".
     * Tapping tab 1 hides it and adds RepairMsgFragment as "1". Tapping tab 0 again hides both and
     * shows the first. Any other item commits nothing.
     */
    private void setchoseItem(int item){    //0 快速报修    1 报修信息

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        clearChoice();
        // Every existing page is hidden first, so only the one added or shown below stays visible.
        hideFragment(fragmentTransaction);
        Bundle bundle = new Bundle();

        switch (item){
            case 0:
                tvFastRepair.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                viewFastRepair.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                if(fastRepairFragment == null){
                    fastRepairFragment = new FastRepairFragment();
                    // Tag "0" matches the lookup in initView.
                    fragmentTransaction.add(R.id.framelayout,fastRepairFragment,"0");
                }else{
                    fragmentTransaction.show(fastRepairFragment);
                }
                fragmentTransaction.commit();   //提交
                fastRepairFragment.setArguments(bundle);
                break;
            case 1:
                tvRepairMsg.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                viewRepairMsg.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                if(repairMsgFragment == null){
                    repairMsgFragment = new RepairMsgFragment();
                    fragmentTransaction.add(R.id.framelayout,repairMsgFragment,"1");
                }else{
                    fragmentTransaction.show(repairMsgFragment);
                }
                fragmentTransaction.commit();
                repairMsgFragment.setArguments(bundle);
                break;
        }
    }

    private void hideFragment(FragmentTransaction transaction){  //隐藏框架内的所有fragment

        if(fastRepairFragment != null){
            transaction.hide(fastRepairFragment);
        }
        if(repairMsgFragment != null){
            transaction.hide(repairMsgFragment);
        }
    }

    private void clearChoice(){
        // Both tabs go back to the plain text color and a white underline; setchoseItem then
        // highlights one of them.
        tvFastRepair.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        tvRepairMsg.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
        viewFastRepair.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        viewRepairMsg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Ids other than the two tabs are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_fast_repair:   //快速报修
                setchoseItem(0);
                break;
            case R.id.tv_repair_msg:    //报修信息
                setchoseItem(1);
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_fast_repair;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


}
