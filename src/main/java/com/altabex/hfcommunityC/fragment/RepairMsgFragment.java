/*
 * Lists the current user's repair history for the current community in a vertical list with
 * pull-to-refresh. initLogic sets up the list with an empty adapter, registers the fragment as
 * refresh listener and loads once. Each pull reloads with the same fixed arguments and replaces
 * the adapter's data. The latest subscription is disposed in onDestroy.
 */
package com.altabex.hfcommunityC.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.RepairMsgAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.RepairHistoryBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class RepairMsgFragment extends BaseFragment implements OnRefreshListener {

    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;

    private RepairMsgAdapter adapter;
    /**
     * Each getData call overwrites this, so onDestroy disposes only the most recent request.
     */
    private Disposable subscribe;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_repair_msg;
    }

    @Override
    protected void initLogic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        // The adapter starts with null data until the first response arrives.
        adapter = new RepairMsgAdapter(null);
        recycle.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        getData();
    }

    private void getData() {
        // The fixed arguments 1 and 100 go with the current community id and member code.
        subscribe = App.getApiService()
                .getRepairHistory(1, 100, App.getInstance().getCurCommunityId(), App.getInstance().getCurUser().memberCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<RepairHistoryBean>>() {
                    @Override
                    public void onSuccess(List<RepairHistoryBean> repairHistoryBeans) {
                        // An empty list still reaches the adapter, clearing old rows, and a
                        // no-data toast is shown.
                        if (repairHistoryBeans.size() < 1) {
                            ToastUtils.showShort(_mActivity.getString(R.string.no_data));
                        }
                        adapter.setNewData(repairHistoryBeans);
                        // The refresh is finished on both success and error, so the pull spinner
                        // always stops.
                        refreshLayout.finishRefresh();
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                        super.accept(throwable);
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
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
