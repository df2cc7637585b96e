/*
 * Wires FastRepairFragment's views and click handling to a layout root. The constructor looks up
 * each required view by id and stores it in the fragment's field. For the six clickable views it
 * installs a listener that forwards to the fragment's single onViewClicked, which tells them apart
 * by view id. view1 to view6 keep those clickable views, so unbind can remove their listeners
 * after the fragment's fields are cleared.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemView;

/**
 * Hand-written from FastRepairFragment's @BindView and @OnClick (no annotation processor runs).
 */
public class FastRepairFragment_ViewBinding implements Unbinder {
    private FastRepairFragment target;

    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    public FastRepairFragment_ViewBinding(final FastRepairFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.item_type, "field 'itemType' and method 'onViewClicked'");
        target.itemType = Utils.castView(view, R.id.item_type, "field 'itemType'", ItemView.class);
        view1 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'onViewClicked'");
        target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", ItemView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etRepair and recycle get no listener, so they need no viewN field for unbind.
        target.etRepair = Utils.findRequiredViewAsType(source, R.id.et_repair, "field 'etRepair'", EditText.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_classification, "field 'itemClassification' and method 'onViewClicked'");
        target.itemClassification = Utils.castView(view, R.id.item_classification, "field 'itemClassification'", ItemView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_date, "field 'itemDate' and method 'onViewClicked'");
        target.itemDate = Utils.castView(view, R.id.item_date, "field 'itemDate'", ItemView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_time, "field 'itemTime' and method 'onViewClicked'");
        target.itemTime = Utils.castView(view, R.id.item_time, "field 'itemTime'", ItemView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FastRepairFragment target = this.target;
        // A second unbind throws, because target is cleared on the first; calling it twice is a
        // caller error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast, even if a step below throws.
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while
        // the fragment itself lives on.
        target.itemType = null;
        target.itemAddress = null;
        target.etRepair = null;
        target.recycle = null;
        target.tvUpdate = null;
        target.itemClassification = null;
        target.itemDate = null;
        target.itemTime = null;

        // Listeners are removed, so a click on a lingering view no longer reaches the fragment.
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
    }
}
