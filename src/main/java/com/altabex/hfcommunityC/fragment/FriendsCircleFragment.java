/*
 * Tabbed feed of neighborhood boards: each board from the server becomes one tab title and one
 * page fragment. Boards load only when the current community exists and is approved. Loading is
 * retried whenever the fragment is shown again with no boards. The plates, titles and fragments
 * lists stay index-aligned, so the pager's current page picks the board that the release button
 * uses.
 */
package com.altabex.hfcommunityC.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.friends.FriendsPostReleaseActivity;
import com.altabex.hfcommunityC.activity.friends.FriendsSecondPostReleaseActivity;
import com.altabex.hfcommunityC.adapter.DynamicPagerAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.bean.FriendsPlateBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 邻友圈: 每个板块一页 (FriendsPlateFragment), 发布按钮在当前板块发帖, 二手板块发二手商品
 */
public class FriendsCircleFragment extends BaseFragment {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * plates is replaced whole on each load. titles and fragments are the same list objects the
     * adapter was built with, and they are refilled in place.
     */
    private List<FriendsPlateBean> plates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private DynamicPagerAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_friends_circle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_top);
        viewPager = view.findViewById(R.id.vp_content);
        // Taps do nothing until the boards have loaded; users without an approved community get a
        // toast instead.
        view.findViewById(R.id.tv_release).setOnClickListener(v -> release());
        adapter = new DynamicPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // First load. If the user is not yet approved it only shows a toast, and onHiddenChanged
        // tries again later.
        getPlates();
    }

    /**
     * 未认证时进入(首页"更多")不加载板块, 认证后再显示时加载
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && plates.isEmpty()) {
            getPlates();
        }
    }

    // 与 MainActivity 的邻友圈标签同样的认证提示
    private boolean isCertification() {
        // No current community gives the go-certify message; any auditStatus other than 1 gives
        // the wait-for-approval message.
        CommunityBean community = App.getInstance().getCurCommunity();
        if (community == null) {
            ToastUtils.showShort(_mActivity.getString(R.string.ple_go_certification));
            return false;
        }
        if (community.auditStatus != 1) {
            ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
            return false;
        }
        return true;
    }

    //获取板块列表 (isHide=0: 不隐藏的板块)
    private void getPlates() {
        if (!isCertification()) {
            return;
        }
        App.getApiService().getPlateList(0, App.getInstance().getCurCommunityId())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FriendsPlateBean>>() {
                    @Override
                    public void onSuccess(List<FriendsPlateBean> list) {
                        // An empty reply leaves plates empty, so every later show of the fragment
                        // triggers another request.
                        plates = list;
                        titles.clear();
                        fragments.clear();
                        for (FriendsPlateBean bean : list) {
                            titles.add(bean.text);
                            // Each page gets the board's dictionaryItemId and code, in server
                            // order, matching the tab title at the same index.
                            fragments.add(FriendsPlateFragment.newInstance(bean.dictionaryItemId, bean.code));
                        }
                        // The adapter is refreshed first and then the tab strip, so the tabs are
                        // rebuilt from the new page titles.
                        adapter.refreshData(titles, fragments);
                        tabLayout.notifyDataSetChanged();
                    }
                }, new ErrorConsumer());
    }

    //发布: 二手板块发二手商品, 其他板块发普通帖子 (postType 2)
    private void release() {
        if (!isCertification() || plates.isEmpty()) {
            return;
        }
        // The pager index is valid here because plates and the pages were built from the same
        // list, in the same order.
        FriendsPlateBean plate = plates.get(viewPager.getCurrentItem());
        Bundle bundle = new Bundle();
        bundle.putString("categorieId", String.valueOf(plate.dictionaryItemId));
        bundle.putInt("postType", 2);
        // Only the board code neighborhood_secondhand opens the second-hand item form. Both
        // targets get the board id as a string, and postType 2.
        if ("neighborhood_secondhand".equals(plate.code)) {
            Start.start(this, FriendsSecondPostReleaseActivity.class, bundle);
        } else {
            Start.start(this, FriendsPostReleaseActivity.class, bundle);
        }
    }
}
