/*
 * Shows a full-width list of communities near the top of the screen so the user can switch the
 * current one. The constructor inflates the layout, binds the RecyclerView through ButterKnife,
 * creates an adapter with no data and then positions the window. Callers feed rows through
 * setData, which also marks the row whose communityCode matches the app's current community id.
 * Callers attach a listener for row taps through setOnItemClickListener.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.CommunityListAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.CommunityBean;

import java.util.List;

/**
 * 切换小区
 */
public class CommunityListDialog extends Dialog {

    public Activity mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in the constructor, so setData and setOnItemClickListener can be called any time
     * after construction.
     */
    CommunityListAdapter adapter;

    public CommunityListDialog(Activity mContext) {
        super(mContext, R.style.AlertDialogStyle);
        this.mContext = mContext;
        // The content is inflated and bound before the window attributes are changed, and the
        // fields are ready before any caller can reach the adapter.
        View view = initView();
        setContentView(view);
        Window window = getWindow();// 获得窗口
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0;   //对话框的位置
        // With gravity LEFT|TOP, lp.y counts down from the top edge, so the dialog sits 50dp below
        // it and spans the full width.
        lp.y = SizeUtils.dp2px(50);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度尽可能大
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
    }

    private View initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_community_list, null);
        ButterKnife.bind(this, view);
        initRecycler();
        return view;
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with null data; rows only arrive through setData.
        adapter  = new CommunityListAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<CommunityBean> list){
        // The rows are shown before the match search, so the list appears even when nothing gets
        // highlighted.
        adapter.setNewData(list);
        String code = App.getInstance().getCurCommunityId();
        // A current id of "0" or an empty or null list skips highlighting, and the adapter keeps
        // whatever position it already had.
        if(code.equals("0") || ListUtils.isEmpty(list))return;
        // The first match wins. For example, with codes [A, B, C] and current id B, setCurPos(1)
        // is called. When no code matches, the position is left unchanged.
        for(int i=0; i<list.size(); i++){
            if(code.equals(list.get(i).communityCode)){
                adapter.setCurPos(i);
                return;
            }
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        adapter.setOnItemClickListener(listener);
    }

}
