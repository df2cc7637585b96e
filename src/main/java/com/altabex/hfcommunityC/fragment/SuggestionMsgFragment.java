/*
 * Lists the current user's suggestions for the current community, fetched with the fixed arguments
 * 1 and 100, and reloads them on pull-to-refresh. Tapping a row opens SuggestionMsgDetailActivity
 * with that row's bean in a Bundle under "intent_bean". The request's Disposable is kept so
 * onDestroy can stop a reply that is still pending.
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
import com.altabex.hfcommunityC.activity.SuggestionMsgDetailActivity;
import com.altabex.hfcommunityC.adapter.SuggestionMsgAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.SuggestionMsgBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class SuggestionMsgFragment extends BaseFragment implements OnRefreshListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private SuggestionMsgAdapter adapter;
    /**
     * Holds the most recent request; each getData call overwrites it.
     */
    private Disposable subscribe;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_suggestion_msg;
    }

    @Override
    protected void initLogic() {
        adapter = new SuggestionMsgAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The first load starts at once; the refresh listener handles later reloads.
        getData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SuggestionMsgBean item = (SuggestionMsgBean) adapter.getItem(position);
                Bundle b = new Bundle();
                // The bean is passed as a Serializable, so SuggestionMsgBean must be serializable
                // for the Bundle to accept it.
                b.putSerializable("intent_bean", item);
                Start.start(SuggestionMsgFragment.this, SuggestionMsgDetailActivity.class, b);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData();

    }

    private void getData() {
        subscribe = App.getApiService()
                .getSuggestions(1, 100, App.getInstance().getCurCommunityId(), App.getInstance().getCurUser().memberCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SuggestionMsgBean>>() {
                    @Override
                    public void onSuccess(List<SuggestionMsgBean> response) {
                        // An empty reply still replaces the list, clearing old rows, and also
                        // shows a no-data toast.
                        if (response.size() < 1) {
                            ToastUtils.showShort(_mActivity.getString(R.string.no_data));
                        }
                        // The refresh spinner is stopped on both success and error, so a failed
                        // reload never leaves it running.
                        refreshLayout.finishRefresh();
                        adapter.setNewData(response);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Stopped before the shared error handling runs.
                        refreshLayout.finishRefresh();
                        super.accept(e);
                    }
                });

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
