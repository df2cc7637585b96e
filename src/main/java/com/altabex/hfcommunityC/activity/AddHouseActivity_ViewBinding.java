/*
 * Connects AddHouseActivity's four ItemView fields and its confirm TextView to the views in its
 * layout, and routes a click on any of them to onViewClicked. The constructor looks each view up
 * by id under the given root, assigns it to the activity's package-private field and keeps its own
 * reference to it. unbind later detaches every listener and nulls the references on both sides.
 */
package com.altabex.hfcommunityC.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.ItemView;

/**
 * @文件描述：添加住房
 **/
public class AddHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    private AddHouseActivity target;

    private View itemCommunityView;
    private View itemBuildingView;
    private View itemUnitView;
    private View itemHouseholdView;
    private View tvConfirmView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public AddHouseActivity_ViewBinding(AddHouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddHouseActivity_ViewBinding(final AddHouseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent under source, and the description string
        // names the field and method in that error; castView likewise fails if the view is not of
        // the given class.
        view = Utils.findRequiredView(source, R.id.item_community, "field 'itemCommunity' and method 'onViewClicked'");
        target.itemCommunity = Utils.castView(view, R.id.item_community, "field 'itemCommunity'", ItemView.class);
        itemCommunityView = view;
        // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a
        // double tap on confirm does not, for example, send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_building, "field 'itemBuilding' and method 'onViewClicked'");
        target.itemBuilding = Utils.castView(view, R.id.item_building, "field 'itemBuilding'", ItemView.class);
        itemBuildingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_unit, "field 'itemUnit' and method 'onViewClicked'");
        target.itemUnit = Utils.castView(view, R.id.item_unit, "field 'itemUnit'", ItemView.class);
        itemUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_household, "field 'itemHousehold' and method 'onViewClicked'");
        target.itemHousehold = Utils.castView(view, R.id.item_household, "field 'itemHousehold'", ItemView.class);
        itemHouseholdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHouseActivity target = this.target;
        // A second unbind call throws here instead of failing later on the already-null view
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.itemCommunity = null;
        target.itemBuilding = null;
        target.itemUnit = null;
        target.itemHousehold = null;
        target.tvConfirm = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that point back to the activity.
        itemCommunityView.setOnClickListener(null);
        itemCommunityView = null;
        itemBuildingView.setOnClickListener(null);
        itemBuildingView = null;
        itemUnitView.setOnClickListener(null);
        itemUnitView = null;
        itemHouseholdView.setOnClickListener(null);
        itemHouseholdView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
