/*
 * Lists SuggestionServiceClassificationBean items in a dialog anchored to the bottom of the screen
 * and forwards item taps to the caller. The constructor takes the list first and the context
 * second. It inflates dialog_list, binds recycle and tvCancel through
 * OnlySuggestionListDialog_ViewBinding, and fills the list through SuggestionTextListAdapter. It
 * then sets gravity and a transparent background and makes cancel dismiss. An item tap leaves the
 * dialog open unless the caller's listener dismisses it.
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
import com.altabex.hfcommunityC.adapter.SuggestionTextListAdapter;
import com.altabex.hfcommunityC.bean.SuggestionServiceClassificationBean;

import java.util.List;

public class OnlySuggestionListDialog extends Dialog {
    /**
     * Filled by the binding class when ButterKnife.bind runs in initView; null before that.
     */
    RecyclerView recycle;
    TextView tvCancel;
    private Context mContext;
    private List<SuggestionServiceClassificationBean> list;

    public OnlySuggestionListDialog(List<SuggestionServiceClassificationBean> list, Context context) {
        super(context);
        mContext = context;
        this.list = list;
        // Must run before initListener, because tvCancel is bound only inside initView.
        setContentView(initView());

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog can also be closed by touching outside it, not only with cancel.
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
     * Built in initRecycle during construction, so the public listener setter can use it at once.
     */
    private SuggestionTextListAdapter adapter;

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new SuggestionTextListAdapter(list);
        recycle.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // The listener gets the adapter, the tapped view and the position of the tapped
        // SuggestionServiceClassificationBean.
        adapter.setOnItemClickListener(listener);
    }
}
