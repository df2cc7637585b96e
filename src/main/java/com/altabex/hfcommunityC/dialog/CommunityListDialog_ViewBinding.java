/*
 * Connects CommunityListDialog's recyclerView field to the view with id recyclerView and clears it
 * again on unbind. ButterKnife.bind(this, view) in the dialog reaches the two-argument constructor
 * with the inflated layout as source.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class CommunityListDialog_ViewBinding implements Unbinder {
    private CommunityListDialog target;

    @UiThread
    public CommunityListDialog_ViewBinding(CommunityListDialog target) {
        // Searches the window's decor view, which only holds the list once content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityListDialog_ViewBinding(CommunityListDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityListDialog target = this.target;
        // target is cleared first, so a second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
