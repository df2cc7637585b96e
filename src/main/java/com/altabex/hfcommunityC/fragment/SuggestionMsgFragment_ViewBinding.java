/*
 * Looks up SuggestionMsgFragment's RecyclerView and SmartRefreshLayout by id and stores them in
 * its fields, throwing if either is missing or of another type. unbind nulls both fields and
 * throws if called a second time.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestionMsgFragment_ViewBinding implements Unbinder {
    private SuggestionMsgFragment target;

    public SuggestionMsgFragment_ViewBinding(SuggestionMsgFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SuggestionMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target marks the binding as cleared.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
