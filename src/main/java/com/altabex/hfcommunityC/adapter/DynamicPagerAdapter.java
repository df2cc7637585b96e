/*
 * Feeds a fragment list and a matching title list to a ViewPager and lets callers swap both at
 * once. getItem and getCount read the fragment list while getPageTitle reads the title list by the
 * same index, so the title list needs at least as many entries as there are fragments.
 */
package com.altabex.hfcommunityC.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器，标题与页面可通过 refreshData 整体替换。
 * 标题经 getPageTitle 提供给 SlidingTabLayout。
 */
public class DynamicPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public DynamicPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * 替换标题和页面并刷新，两个列表须一一对应
     */
    public void refreshData(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // 刷新后重建页面
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and request every page again after
        // notifyDataSetChanged, so the replaced fragments appear instead of the old ones.
        return POSITION_NONE;
    }
}
