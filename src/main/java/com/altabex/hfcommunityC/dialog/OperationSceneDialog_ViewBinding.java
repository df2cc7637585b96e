/*
 * Finds the action sheet's three buttons in the given view and assigns them to the dialog's
 * fields, then nulls them again on unbind. The dialog's ButterKnife.bind(this, view) call reaches
 * the two-argument constructor with the inflated layout, before that layout is the window content.
 */
package com.altabex.hfcommunityC.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class OperationSceneDialog_ViewBinding implements Unbinder {
    private OperationSceneDialog target;

    @UiThread
    public OperationSceneDialog_ViewBinding(OperationSceneDialog target) {
        // Searches the window's decor view, which holds the buttons only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperationSceneDialog_ViewBinding(OperationSceneDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from its string, if the id is missing or the view
        // is not a Button.
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    public void unbind() {
        OperationSceneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        // After this all three button fields are null, so any later use of them fails.
        target.btnEdit = null;
        target.btnDelete = null;
        target.btnCancel = null;
    }
}
