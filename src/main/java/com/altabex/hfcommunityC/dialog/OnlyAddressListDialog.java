/*
 * Shows a list of CommunityBean.HouseInfoListBean items in a dialog anchored to the bottom of the
 * screen, with a cancel button, and passes item taps on to whoever opened it. The constructor
 * inflates the shared dialog_list layout and lets ButterKnife fill recycle and tvCancel through
 * OnlyAddressListDialog_ViewBinding. It then builds the adapter over the given list, styles the
 * window and wires cancel. The caller attaches an item listener afterwards. Nothing here closes
 * the dialog on an item tap, so that listener has to call dismiss itself.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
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
import com.altabex.hfcommunityC.adapter.AddressListAdapter;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

public class OnlyAddressListDialog extends Dialog {
    private Context mContext;
    private List<CommunityBean.HouseInfoListBean> list;
    private AddressListAdapter adapter;

    public OnlyAddressListDialog(@NonNull Context context, List<CommunityBean.HouseInfoListBean> list) {
        super(context);
        mContext = context;
        this.list = list;
        // Content must be set before initListener, because tvCancel stays null until initView has
        // bound the views.
        setContentView(initView());

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background replaces the theme's dialog background, so only the
        // layout's own background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Besides the cancel button, a touch outside the dialog is the only other way this class
        // closes it.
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

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        // The adapter is built during construction, so setOnItemClickListener can be called any
        // time after the constructor returns.
        adapter = new AddressListAdapter(list);
        recycle.setAdapter(adapter);
    }

    /**
     * Package-private so the binding class can assign these directly; they are null until
     * ButterKnife.bind runs in initView.
     */
    RecyclerView recycle;
    TextView tvCancel;

    /**
     * Forwards to the adapter; the listener receives the adapter, the tapped view and the item's
     * position in the list.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        adapter.setOnItemClickListener(listener);
    }
}
