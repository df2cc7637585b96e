/*
 * Binds FriendsPlateFragment's views from its inflated layout by id, and routes clicks on the
 * reload button, the filter text and both search views to target.onViewClicked. unbind nulls every
 * bound field and removes the four listeners, and it may run only once.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsPlateFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private FriendsPlateFragment target;

    public FriendsPlateFragment_ViewBinding(FriendsPlateFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
        target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
        // Kept so unbind can remove this listener; view2 to view4 do the same for the other
        // clickable views.
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step.
        target.rlLoadError = Utils.findRequiredViewAsType(source, R.id.rl_load_error, "field 'rlLoadError'", RelativeLayout.class);
        view2 = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view2, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view3, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view4, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FriendsPlateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnReload = null;
        target.rlLoadError = null;
        target.tvFilter = null;
        target.tvSearch = null;
        target.ivSearch = null;
        target.rlFilter = null;
        target.recycle = null;
        target.refreshLayout = null;
        // Removing the listeners drops the views' reference to the fragment, which each listener
        // holds through target.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }

    /**
     * Clickable views kept from the constructor until unbind.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
}
