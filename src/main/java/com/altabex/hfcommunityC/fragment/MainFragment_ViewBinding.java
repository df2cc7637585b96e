/*
 * Looks up each view of the fragment's layout inside source, stores it in the matching
 * MainFragment field, and wires twelve of them to the single target.onViewClicked method through
 * debouncing listeners. The twelve clickable views are also kept in view1 to view12, only so
 * unbind can detach their listeners later. The binder must be created after the layout exists, and
 * unbind may be called only once; a second call throws because the first clears target. After
 * unbind every bound field of the fragment is null, so code that runs later must not touch them.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.MyButtonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Hand-written in ButterKnife's form (MainFragment has no annotations): binds every view field of
 * fragment_main and routes the clicks that onViewClicked handles.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled; unbind sets it to null, and that null is what marks the
     * binding as cleared.
     */
    private MainFragment target;

    /**
     * Clickable views held in binding order (view1 is tvCommunityName, view12 is tvFriendsMore) so
     * unbind can remove the listeners that capture target.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;

    /**
     * source is the root of the inflated layout. Every lookup throws IllegalStateException
     * carrying the quoted description when an id is absent or the view has the wrong class, so the
     * layout and these fields must change together.
     */
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // findRequiredView followed by castView is used instead of one typed lookup because the
        // untyped view is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName' and method 'onViewClicked'");
        target.tvCommunityName = Utils.castView(view, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        view1 = view;
        // ButterKnife's DebouncingOnClickListener shares one static enabled flag and re-enables it
        // with a post to the view. After one click, any other click on these twelve views is
        // dropped until that post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve views forward to the same method along with the clicked view, so
                // onViewClicked must tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community_state, "field 'tvCommunityState' and method 'onViewClicked'");
        target.tvCommunityState = Utils.castView(view, R.id.tv_community_state, "field 'tvCommunityState'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The message and search icons are bound but get no listener here, so taps on them never
        // reach onViewClicked.
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // The service buttons from btnRepair to btnMore must be MyButtonView in the layout, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.btn_repair, "field 'btnRepair' and method 'onViewClicked'");
        target.btnRepair = Utils.castView(view, R.id.btn_repair, "field 'btnRepair'", MyButtonView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'onViewClicked'");
        target.btnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'btnSuggest'", MyButtonView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lease, "field 'btnLease' and method 'onViewClicked'");
        target.btnLease = Utils.castView(view, R.id.btn_lease, "field 'btnLease'", MyButtonView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", MyButtonView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_visitors, "field 'btnVisitors' and method 'onViewClicked'");
        target.btnVisitors = Utils.castView(view, R.id.btn_visitors, "field 'btnVisitors'", MyButtonView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", MyButtonView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_smart, "field 'btnSmart' and method 'onViewClicked'");
        target.btnSmart = Utils.castView(view, R.id.btn_smart, "field 'btnSmart'", MyButtonView.class);
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", MyButtonView.class);
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The flipper sits between the clickable views and only becomes a field; nothing here
        // starts or fills it.
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.tv_msg_more, "field 'tvMsgMore' and method 'onViewClicked'");
        target.tvMsgMore = Utils.castView(view, R.id.tv_msg_more, "field 'tvMsgMore'", TextView.class);
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is tv_friend_more while the field is tvFriendsMore; the description string names
        // the field, so an error points at the Java side.
        view = Utils.findRequiredView(source, R.id.tv_friend_more, "field 'tvFriendsMore' and method 'onViewClicked'");
        target.tvFriendsMore = Utils.castView(view, R.id.tv_friend_more, "field 'tvFriendsMore'", TextView.class);
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // recycle and refresh are looked up last, so a missing one still fails the whole
        // constructor after the earlier listeners were set.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the check and the clearing work on one value.
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw instead of calling
        // setOnClickListener on views that are already null.
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.banner = null;
        target.tvCommunityName = null;
        target.tvCommunityState = null;
        target.ivMessage = null;
        target.ivSearch = null;
        target.btnRepair = null;
        target.btnSuggest = null;
        target.btnLease = null;
        target.btnCall = null;
        target.btnVisitors = null;
        target.btnPay = null;
        target.btnSmart = null;
        target.btnMore = null;
        target.flipper = null;
        target.tvMsgMore = null;
        target.tvFriendsMore = null;
        target.recycle = null;
        target.refresh = null;

        // The anonymous listeners hold target, so removing them breaks the link from the views
        // back to the fragment; each view field is then dropped too.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
    }
}
