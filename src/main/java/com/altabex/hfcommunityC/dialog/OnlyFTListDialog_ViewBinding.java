/*
 * Binds the fault-type list dialog's RecyclerView and cancel TextView from a source view into its
 * fields, and nulls them on unbind. The dialog's ButterKnife.bind(this, view) reaches the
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

public class OnlyFTListDialog_ViewBinding implements Unbinder {
    private OnlyFTListDialog target;

    @UiThread
    public OnlyFTListDialog_ViewBinding(OnlyFTListDialog target) {
        // Reads views from the decor view, which holds them only after content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlyFTListDialog_ViewBinding(OnlyFTListDialog target, View source) {
        this.target = target;

        // Throws, naming the field from the string, if the id is missing or the view has another
        // type.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlyFTListDialog target = this.target;
        // Unbind runs once; target is cleared below, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null and any later use of them fails.
        target.recycle = null;
        target.tvCancel = null;
    }
}
