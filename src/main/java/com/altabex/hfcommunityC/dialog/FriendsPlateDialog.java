/*
 * Centered dialog listing plates from a list that is fixed at construction, with row taps going to
 * a listener set through setOnItemClickListener. The list is stored before initView runs because
 * initRecycle hands it straight to FpListAdapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.FpListAdapter;
import com.altabex.hfcommunityC.bean.FriendsPlateBean;

import java.util.List;

/**
 * 选择板块
 */
public class FriendsPlateDialog extends Dialog {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private List<FriendsPlateBean> list;
    private Context mContext;
    private FpListAdapter adapter;

    public FriendsPlateDialog(List<FriendsPlateBean> list, Context context) {
        // Uses the default dialog theme rather than a custom style, unlike the other dialogs here.
        super(context);
        // Must be assigned before initView, otherwise the adapter would be built with null.
        this.list = list;
        this.mContext = context;
        View view = initView();
        setContentView(view);

        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        // A transparent window background leaves only the layout's own drawing visible.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(true);
    }

    private View initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_only_list, null);
        ButterKnife.bind(this, view);
        initRecycle();

        return view;
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new FpListAdapter(list);

        recycle.setAdapter(adapter);
    }

    /**
     * The adapter exists from construction, so this can be called any time before or after
     * showing.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        adapter.setOnItemClickListener(listener);
    }
}
