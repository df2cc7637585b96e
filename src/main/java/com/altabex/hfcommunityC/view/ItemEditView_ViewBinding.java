/*
 * Binder that fills ItemEditView's tv_title, v_bottom_line and editText from the ids tv_title,
 * v_bottom_line and edit in the source view, and unbind clears them again. Each instance serves
 * one cycle: a second unbind throws IllegalStateException.
 */
package com.altabex.hfcommunityC.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.hfcommunityC.R;

public class ItemEditView_ViewBinding implements Unbinder {
    private ItemEditView target;

    public ItemEditView_ViewBinding(ItemEditView target) {
        this(target, target);
    }

    /**
     * findRequiredView fails when an id is missing from the source, and names the field in its
     * error message.
     */
    public ItemEditView_ViewBinding(ItemEditView target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.v_bottom_line = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
        ItemEditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.v_bottom_line = null;
        target.editText = null;
    }
}
