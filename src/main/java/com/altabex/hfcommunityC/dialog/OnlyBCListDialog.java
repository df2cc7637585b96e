/*
 * Lists BuildingBean items in a dialog pinned to the bottom of the screen, and hands item taps to
 * a listener supplied by the caller. The constructor takes the list first and the context second.
 * It inflates dialog_list, binds recycle and tvCancel through OnlyBCListDialog_ViewBinding, and
 * fills the RecyclerView through BCTextListAdapter. Then it styles the window and makes cancel
 * dismiss. Item taps do not close the dialog here; the caller's listener decides that.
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
import com.altabex.hfcommunityC.adapter.BCTextListAdapter;
import com.altabex.hfcommunityC.bean.BuildingBean;

import java.util.List;

public class OnlyBCListDialog extends Dialog {
    /**
     * Assigned by the binding class during ButterKnife.bind; null before initView runs.
     */
    RecyclerView recycle;
    TextView tvCancel;
    private Context mContext;
    private List<BuildingBean> list;

    public OnlyBCListDialog(List<BuildingBean> list, Context context) {
        super(context);
        mContext = context;
        this.list = list;
        // Must precede initListener, since tvCancel is only bound inside initView.
        setContentView(initView());

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The transparent background removes the theme's dialog frame, so the layout's own
        // background is all that shows.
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
     * Created in the constructor, so setOnItemClickListener is safe to call once the dialog
     * exists.
     */
    private BCTextListAdapter adapter;

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new BCTextListAdapter(list);
        recycle.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        // The listener gets the adapter, the tapped view and the position of the BuildingBean in
        // the list.
        adapter.setOnItemClickListener(listener);
    }
}
