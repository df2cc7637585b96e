/*
 * Looks up the address dialog's RecyclerView and cancel TextView by id and stores them in its
 * fields, then clears them again on unbind. The dialog's ButterKnife.bind(this, view) call reaches
 * the two-argument constructor with the freshly inflated layout.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class OnlyAddressListDialog_ViewBinding implements Unbinder {
    private OnlyAddressListDialog target;

    @UiThread
    public OnlyAddressListDialog_ViewBinding(OnlyAddressListDialog target) {
        // Searches the whole window through its decor view, so it only finds the views once the
        // content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlyAddressListDialog_ViewBinding(OnlyAddressListDialog target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is of another type; the string names the field in
        // that error.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlyAddressListDialog target = this.target;
        // Unbinding works once only: a second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null, so any later use of recycle or tvCancel
        // fails.
        target.recycle = null;
        target.tvCancel = null;
    }
}
