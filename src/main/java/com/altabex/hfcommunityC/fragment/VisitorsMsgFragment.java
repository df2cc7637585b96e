/*
 * Shows the signed-in member's visitor registration history as a pull-to-refresh list and opens a
 * detail screen for a tapped entry. initLogic sets up the list with an empty adapter, registers
 * the fragment as the refresh listener and starts the first load. Both that load and every
 * pull-to-refresh go through getHistory, which replaces the adapter's data and stops the refresh
 * indicator on success or failure. The Disposable from the latest request is kept so that
 * onDestroy can cancel it.
 */
package com.altabex.hfcommunityC.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.VisitorMsgDetailActivity;
import com.altabex.hfcommunityC.adapter.VisitorHistoryAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.VisitorHistoryBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

public class VisitorsMsgFragment extends BaseFragment implements OnRefreshListener{
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VisitorHistoryAdapter adapter;
    /**
     * Holds the Disposable of the most recent getHistory call; each call overwrites it.
     */
    private Disposable subscribe;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_visitors_msg;
    }

    @Override
    protected void initLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        // Starts with no data; rows appear only after getHistory's setNewData.
        adapter = new VisitorHistoryAdapter(null);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VisitorHistoryBean historyBean = (VisitorHistoryBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // putSerializable accepts the bean only because VisitorHistoryBean is
                // Serializable; the whole row object travels to the detail screen in the Bundle.
                bundle.putSerializable("visitor_history_bean",historyBean);
                Start.start(VisitorsMsgFragment.this,VisitorMsgDetailActivity.class,bundle);
            }
        });
        // The fragment itself is the listener, so every pull-down runs onRefresh and then
        // getHistory again.
        refreshLayout.setOnRefreshListener(this);
        getHistory();
    }

    private void getHistory() {
        // Asks for page 1 with a page size of 100, filtered by the current community, the member
        // code and visitorStatus 1. No further pages are requested, so at most the first 100
        // records are shown.
        subscribe = App.getApiService().getVisitorHistory(1,100,App.getInstance().getCurCommunityId(),App.getInstance().getCurUser().memberCode,1).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<VisitorHistoryBean>>(){
                    @Override
                    public void onSuccess(List<VisitorHistoryBean> result) {
                        // An empty result shows a toast but still falls through to setNewData, so
                        // any rows from an earlier load are cleared.
                        if (result.size()<1){
                            ToastUtils.showShort(_mActivity.getString(R.string.no_data));
                        }
                        adapter.setNewData(result);
                        refreshLayout.finishRefresh();
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The indicator is stopped before the parent error handling runs, so it
                        // still stops if that handling throws.
                        refreshLayout.finishRefresh();
                        super.accept(throwable);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 离开后不再处理未返回的记录, 视图已解绑
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
