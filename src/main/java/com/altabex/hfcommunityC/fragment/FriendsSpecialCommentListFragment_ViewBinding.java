/*
 * Binds FriendsSpecialCommentListFragment's RecyclerView and refresh layout from its inflated view
 * by id, and unbind clears both fields; neither view gets a click listener.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsSpecialCommentListFragment_ViewBinding implements Unbinder {
    private FriendsSpecialCommentListFragment target;

    public FriendsSpecialCommentListFragment_ViewBinding(FriendsSpecialCommentListFragment target, View source) {
        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FriendsSpecialCommentListFragment target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycle = null;
        target.refreshLayout = null;
    }
}
