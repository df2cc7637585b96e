/*
 * Shows a member's homepage: a header with avatar, name and current community, and a tabbed pager
 * of that member's lists. The launching extras which_from, memberCode, name and head_url decide
 * the mode. The value 1 shows the signed-in user from App; any other value shows the passed name
 * and head and disables the edit row. initView fills the tab titles and fragments after the
 * adapter is attached, then refreshes the adapter and the tab strip together.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.DynamicPagerAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.fragment.FriendsSpecialCommentListFragment;
import com.altabex.hfcommunityC.fragment.FriendsSpecialListFragment;
import com.altabex.hfcommunityC.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class UserMainActivity extends BaseActivity {

    ImageView mineHead;
    TextView mineAccount;
    TextView mineName;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private List<String> areaTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private DynamicPagerAdapter adapter;
    private int which = 1;
    private String memberId;
    private String name;
    private String head_url;
    private User user;
    ImageView ivRight;
    RelativeLayout rlUpdataUserInfo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.getInt gives 0 when which_from is missing, which replaces the field default of 1
        // and selects the other-member mode.
        which = extras.getInt("which_from");  //1-我
        memberId = extras.getString("memberCode");
        name = extras.getString("name");
        head_url = extras.getString("head_url");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.homepage));
        user = App.getInstance().getCurUser();
        if (which == 1) {
            GlideUtil.load(mContext, mineHead, user.memberPicUrl);
            mineName.setText(user.memberUsername);
        } else {
            ivRight.setVisibility(View.GONE);
            rlUpdataUserInfo.setClickable(false);
            GlideUtil.loadHead(mContext, mineHead, head_url);
            mineName.setText(name);
        }
        if(App.getInstance().getCurCommunity() != null){
            mineAccount.setText(App.getInstance().getCurCommunity().communityName);
        }
        adapter = new DynamicPagerAdapter(getSupportFragmentManager(), areaTitles, fragments);
        viewPager.setAdapter(adapter);
        // A limit of 50 is above the three pages at most, so every tab stays in memory once
        // created.
        viewPager.setOffscreenPageLimit(50);
        tabLayout.setViewPager(viewPager);
        // The own-page check compares member codes rather than which, so the signed-in user opened
        // with another which_from value still gets "my release" and the extra tabs.
        if (App.getInstance().getCurUser().memberCode.equals(memberId)) {
            areaTitles.add(mContext.getString(R.string.my_release));
        } else {
            areaTitles.add(mContext.getString(R.string.he_release));
        }
        fragments.add(FriendsSpecialListFragment.newInstance(1, memberId));
        // Titles and fragments are added in matching order, so title i labels fragment i: release,
        // comment, like.
        if (which == 1||App.getInstance().getCurUser().memberCode.equals(memberId)) {
            areaTitles.add(mContext.getString(R.string.comment));
            areaTitles.add(mContext.getString(R.string.point_like));
            fragments.add(FriendsSpecialCommentListFragment.newInstance());
            fragments.add(FriendsSpecialListFragment.newInstance(2, memberId));
        }
        // Both calls are needed because the lists were filled after setViewPager; they make the
        // adapter and the tab strip take up the new entries.
        adapter.refreshData(areaTitles, fragments);
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_main;
    }


    /**
     * Opens the profile edit page. On other members' pages initView makes this row unclickable.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_updata_user_info:
                Start.start(this, UserInformationActivity.class);
                break;
        }
    }
}
