/*
 * Lists FaultTypeBean items in a dialog at the bottom of the screen and forwards item taps to the
 * caller. The constructor takes the context first and the list second. It inflates dialog_list,
 * binds recycle and tvCancel through OnlyFTListDialog_ViewBinding, and attaches an
 * FTTextListAdapter over the list. It then sets window gravity and background and makes cancel
 * dismiss. Item taps leave the dialog open unless the caller's listener dismisses it.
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
import com.altabex.hfcommunityC.adapter.FTTextListAdapter;
import com.altabex.hfcommunityC.bean.FaultTypeBean;

import java.util.List;

public class OnlyFTListDialog extends Dialog {
    /**
     * Filled by OnlyFTListDialog_ViewBinding during ButterKnife.bind; null until then.
     */
    RecyclerView recycle;
    TextView tvCancel;
    private Context mContext;
    private List<FaultTypeBean> list;

    public OnlyFTListDialog(Context context, List<FaultTypeBean> list) {
        super(context);
        mContext = context;
        this.list = list;
        // This has to come before initListener, which dereferences tvCancel, bound only in
        // initView.
        setContentView(initView());

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A touch outside closes the dialog, in addition to the cancel button.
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
     * Assigned in initRecycle during construction, so the public listener setter can use it right
     * after the constructor.
     */
    private FTTextListAdapter adapter;

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new FTTextListAdapter(list);
        recycle.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        // The listener receives the adapter, the tapped view and the FaultTypeBean's position in
        // the list.
        adapter.setOnItemClickListener(listener);
    }
}
