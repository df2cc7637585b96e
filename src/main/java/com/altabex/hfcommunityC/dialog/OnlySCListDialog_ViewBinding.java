/*
 * Binds the service-classification dialog's RecyclerView and cancel TextView from a source view
 * into its fields, and nulls them on unbind. The dialog's ButterKnife.bind(this, view) reaches the
 * two-argument constructor with the inflated layout.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class OnlySCListDialog_ViewBinding implements Unbinder {
    private OnlySCListDialog target;

    @UiThread
    public OnlySCListDialog_ViewBinding(OnlySCListDialog target) {
        // Searches the decor view, which only contains these views after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlySCListDialog_ViewBinding(OnlySCListDialog target, View source) {
        this.target = target;

        // An absent id or a view of another type raises an error naming the field given here.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlySCListDialog target = this.target;
        // Unbind runs once only; after the first call target is null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's view fields end up null, so using them afterwards fails.
        target.recycle = null;
        target.tvCancel = null;
    }
}
