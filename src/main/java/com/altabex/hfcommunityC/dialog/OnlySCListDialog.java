/*
 * Lists ServiceClassificationBean items in a dialog at the bottom of the screen and passes item
 * taps to a listener from the caller. The constructor inflates dialog_list, binds recycle and
 * tvCancel through OnlySCListDialog_ViewBinding, and attaches an SCTextListAdapter over the list.
 * It then sets the window's gravity and transparent background and makes cancel dismiss. The
 * dialog stays open after an item tap unless the caller's listener closes it.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.SCTextListAdapter;
import com.altabex.hfcommunityC.bean.ServiceClassificationBean;

import java.util.List;

public class OnlySCListDialog extends Dialog {
    /**
     * Assigned by the binding class inside ButterKnife.bind; null before initView.
     */
    RecyclerView recycle;
    TextView tvCancel;
    private Context mContext;
    private List<ServiceClassificationBean> list;
    private int mType;

    public OnlySCListDialog(Context context, List<ServiceClassificationBean> list) {
        super(context);
        mContext = context;
        this.list = list;
        // Needed before initListener: tvCancel is only non-null once initView has bound the views.
        setContentView(initView());

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The transparent background drops the theme's dialog frame so the layout's own background
        // shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);

        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list, null);
        ButterKnife.bind(this, view);
        initRecycle();

        return view;
    }

    /**
     * Set during construction, so setOnItemClickListener works once the constructor has returned.
     */
    private SCTextListAdapter adapter;

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new SCTextListAdapter(list);
        recycle.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // The listener receives the adapter, the tapped view and the item's position in the list.
        adapter.setOnItemClickListener(listener);
    }
}
