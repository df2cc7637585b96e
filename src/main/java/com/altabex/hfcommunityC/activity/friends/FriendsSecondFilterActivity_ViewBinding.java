/*
 * Connects FriendsSecondFilterActivity to its layout with ButterKnife by finding each view by id,
 * storing it in the activity's field, and routing clicks on six of them to onViewClicked. unbind
 * reverses this: it nulls the activity's view fields and detaches every click listener, and it can
 * run only once per binding.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class FriendsSecondFilterActivity_ViewBinding implements Unbinder {
    private FriendsSecondFilterActivity target;
    /**
     * The clickable views are held here so unbind can remove their listeners after the activity
     * fields have been cleared.
     */
    private View viewCtAllNew;
    private View viewCtDown;
    private View viewCtMiddle;
    private View viewCtMax;
    private View viewTvReset;
    private View viewTvFilter;

    @UiThread
    public FriendsSecondFilterActivity_ViewBinding(FriendsSecondFilterActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsSecondFilterActivity_ViewBinding(final FriendsSecondFilterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description text is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.ct_all_new, "field 'ctAllNew' and method 'onViewClicked'");
        target.ctAllNew = Utils.castView(view, R.id.ct_all_new, "field 'ctAllNew'", CheckedTextView.class);
        viewCtAllNew = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap cannot run onViewClicked twice, for example finishing twice from
        // tv_filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_down, "field 'ctDown' and method 'onViewClicked'");
        target.ctDown = Utils.castView(view, R.id.ct_down, "field 'ctDown'", CheckedTextView.class);
        viewCtDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_middle, "field 'ctMiddle' and method 'onViewClicked'");
        target.ctMiddle = Utils.castView(view, R.id.ct_middle, "field 'ctMiddle'", CheckedTextView.class);
        viewCtMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_max, "field 'ctMax' and method 'onViewClicked'");
        target.ctMax = Utils.castView(view, R.id.ct_max, "field 'ctMax'", CheckedTextView.class);
        viewCtMax = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView gets no click listener, so no view reference is kept for it.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FriendsSecondFilterActivity target = this.target;
        // A second call throws rather than failing on the already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ctAllNew = null;
        target.ctDown = null;
        target.ctMiddle = null;
        target.ctMax = null;
        target.recycle = null;
        target.tvReset = null;
        target.tvFilter = null;
        // Removing the listeners drops the references they hold to the activity.
        viewCtAllNew.setOnClickListener(null);
        viewCtAllNew = null;
        viewCtDown.setOnClickListener(null);
        viewCtDown = null;
        viewCtMiddle.setOnClickListener(null);
        viewCtMiddle = null;
        viewCtMax.setOnClickListener(null);
        viewCtMax = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
    }
}
