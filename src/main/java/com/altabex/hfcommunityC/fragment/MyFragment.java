/*
 * Shows the signed-in user's avatar and name on the "my" page and turns taps on five rows into
 * screen launches through Start.start. onViewCreated finds the views and registers this fragment
 * as their one click listener. onResume reads App.getInstance().getCurUser() each time, and
 * onClick dispatches on the view id. Visitor reservation is the only entry gated, on the current
 * community's auditStatus being 1.
 */
package com.altabex.hfcommunityC.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.CommunityManagerActivity;
import com.altabex.hfcommunityC.activity.MyHouseActivity;
import com.altabex.hfcommunityC.activity.SettingActivity;
import com.altabex.hfcommunityC.activity.UserMainActivity;
import com.altabex.hfcommunityC.activity.VisitorReservationActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.utils.GlideUtil;

/**
 * 我的: 头像和昵称进入自己的主页, 以及我的房屋、切换小区、访客预约、设置
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Found in onViewCreated and read in onResume, which Android runs after the view is created,
     * so both are set by then.
     */
    ImageView mineHead;
    TextView mineName;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mineHead = view.findViewById(R.id.mine_head);
        mineName = view.findViewById(R.id.mine_name);
        // Each id must exist in fragment_my: findViewById returns null for a missing id, and
        // setOnClickListener would then throw.
        int[] ids = {R.id.rl_user, R.id.item_my_house, R.id.item_community_manager, R.id.item_visitor_reservation, R.id.item_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    // 每次回到页面都刷新头像和昵称 (可能在个人信息里改过)
    @Override
    public void onResume() {
        super.onResume();
        User user = App.getInstance().getCurUser();
        GlideUtil.loadHead(_mActivity, mineHead, user.memberPicUrl);
        mineName.setText(user.memberUsername);
    }

    @Override
    public void onClick(View view) {
        // Only the five ids registered above reach here; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_user:
                //自己的主页
                Bundle bundle = new Bundle();
                // which_from 1 and the current user's memberCode travel in the bundle handed to
                // Start.start with UserMainActivity.
                bundle.putInt("which_from", 1);
                bundle.putString("memberCode", App.getInstance().getCurUser().memberCode);
                Start.start(this, UserMainActivity.class, bundle);
                break;
            case R.id.item_my_house:
                Start.start(this, MyHouseActivity.class);
                break;
            case R.id.item_community_manager:
                Start.start(this, CommunityManagerActivity.class);
                break;
            case R.id.item_visitor_reservation:
                // 与服务页一样须认证通过
                if (App.getInstance().getCurCommunity() != null && App.getInstance().getCurCommunity().auditStatus == 1) {
                    Start.start(this, VisitorReservationActivity.class);
                } else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.item_setting:
                Start.start(this, SettingActivity.class);
                break;
        }
    }
}
