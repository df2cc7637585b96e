/*
 * Connects SuggestionFragment's fields to views in its layout. itemService and tvUpdate get click
 * listeners that call the fragment's onViewClicked, while itemPhone, etRent and recycle are only
 * looked up and cast. The clickable views are kept here so unbind can detach their listeners;
 * unbind works once and throws if called again.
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
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class SuggestionFragment_ViewBinding implements Unbinder {
    private SuggestionFragment target;

    /**
     * Kept only for the two clickable views, since only they have listeners to remove.
     */
    private View view7f08073a;
    private View view7f080727;

    public SuggestionFragment_ViewBinding(final SuggestionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item_service, "field 'itemService' and method 'onViewClicked'");
        target.itemService = Utils.castView(view, R.id.item_service, "field 'itemService'", ItemView.class);
        view7f08073a = view;
        // Debounced so a fast double tap reaches onViewClicked once; there item_service loads the
        // category list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, and throws naming the field if the
        // view is missing or of another type.
        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemEditView.class);
        target.etRent = Utils.findRequiredViewAsType(source, R.id.et_rent, "field 'etRent'", EditText.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        view7f080727 = view;
        // A click on tv_update leads to the validation and submit in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SuggestionFragment target = this.target;
        // Nulling target right after this check makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemService = null;
        target.itemPhone = null;
        target.etRent = null;
        target.recycle = null;
        target.tvUpdate = null;

        // The listeners capture target, so clearing them releases the fragment.
        view7f08073a.setOnClickListener(null);
        view7f08073a = null;
        view7f080727.setOnClickListener(null);
        view7f080727 = null;
    }
}
