/*
 * Looks up seven MyButtonView buttons in ServiceFragment's view, stores each in the fragment's
 * matching field and sends every click to the single target.onViewClicked, which must tell the
 * buttons apart by view id. Each button is also kept here so that unbind can detach its listener.
 * The constructor must run before unbind. unbind works only once, because a second call finds
 * target null and throws.
 */
package com.altabex.hfcommunityC.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.MyButtonView;

public class ServiceFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and then used as the marker that the bindings are gone.
     */
    private ServiceFragment target;

    /**
     * Each button is kept next to the fragment field so unbind can still reach it, and remove its
     * click listener, after the fragment field is nulled.
     */
    private View view7f080053;
    private View view7f080059;
    private View view7f08005a;
    private View view7f08005c;
    private View view7f080056;
    private View view7f08005e;
    private View view7f080055;

    public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the string only names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
        // castView checks that the found view is a MyButtonView and throws with the field name if
        // it is not.
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", MyButtonView.class);
        view7f080053 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls onViewClicked once. Each listener captures target, which
        // is why unbind clears them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_repair, "field 'btnRepair' and method 'onViewClicked'");
        target.btnRepair = Utils.castView(view, R.id.btn_repair, "field 'btnRepair'", MyButtonView.class);
        view7f080059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_suggest, "field 'btnSuggest' and method 'onViewClicked'");
        target.btnSuggest = Utils.castView(view, R.id.btn_suggest, "field 'btnSuggest'", MyButtonView.class);
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", MyButtonView.class);
        view7f08005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lease, "field 'btnLease' and method 'onViewClicked'");
        target.btnLease = Utils.castView(view, R.id.btn_lease, "field 'btnLease'", MyButtonView.class);
        view7f080056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_visitors, "field 'btnVisitors' and method 'onViewClicked'");
        target.btnVisitors = Utils.castView(view, R.id.btn_visitors, "field 'btnVisitors'", MyButtonView.class);
        view7f08005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_smart, "field 'btnSmart' and method 'onViewClicked'");
        target.btnSmart = Utils.castView(view, R.id.btn_smart, "field 'btnSmart'", MyButtonView.class);
        view7f080055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        // Nulling target right after this check makes a repeated unbind fail fast instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first so the fragment stops holding views from a layout that is
        // being torn down.
        target.btnCall = null;
        target.btnRepair = null;
        target.btnSuggest = null;
        target.btnPay = null;
        target.btnLease = null;
        target.btnVisitors = null;
        target.btnSmart = null;

        // Removing the listener drops the anonymous listener that still references the fragment;
        // each stored view is then nulled as well.
        view7f080053.setOnClickListener(null);
        view7f080053 = null;
        view7f080059.setOnClickListener(null);
        view7f080059 = null;
        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
        view7f08005c.setOnClickListener(null);
        view7f08005c = null;
        view7f080056.setOnClickListener(null);
        view7f080056 = null;
        view7f08005e.setOnClickListener(null);
        view7f08005e = null;
        view7f080055.setOnClickListener(null);
        view7f080055 = null;
    }
}
