/*
 * Shows the current community's notices in a list of 15 per page, with pull-to-refresh and
 * load-more. The page field drives getMsg: refresh resets it to 1, load-more increments it, and a
 * failed request rolls the increment back. Page 1 replaces the stored list; later pages are
 * appended to that same list, which is then handed back to the adapter. initView must call
 * initData and getMsg after the adapter exists, because the success callback writes into it.
 */
package com.altabex.hfcommunityC.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.NotifyMoreAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.MainNoticeMsgBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

public class NotificationMoreActivity extends BaseActivity {

    RecyclerView recycle;
    SmartRefreshLayout refreshLayout;
    private NotifyMoreAdapter adapter;
    /**
     * Page number to request next, counting from 1.
     */
    private int page = 1;
    /**
     * Notices loaded so far; set to the page-1 result and grown in place by later pages.
     */
    private List<MainNoticeMsgBean> list;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.notify));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new NotifyMoreAdapter(null);
        recycle.setAdapter(adapter);
        initData();
        getMsg();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_notification_more;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Only attaches the refresh and load-more listeners; the first load is started by initView.
     */
    private void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, so the success branch replaces the list
                // rather than appending.
                page = 1;
                getMsg();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Increments before the request; if it fails, the error handler below decrements
                // it so the same page is asked for again.
                page++;
                getMsg();
            }
        });
    }


    /**
     * Requests `page` with 15 items per page for the current community, with 1 as the last
     * argument; the loading dialog is cancelled here only on success.
     */
    private void getMsg() {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().getMainNoticeMsg(page,
                15,
                App.getInstance().getCurCommunityId(),1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<MainNoticeMsgBean>>() {
                    @Override
                    public void onSuccess(List<MainNoticeMsgBean> list) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // Page 1 keeps the returned list as the accumulator and ends the refresh
                        // animation.
                        if (page == 1) {
                            NotificationMoreActivity.this.list = list;
                            refreshLayout.finishRefresh();
                            adapter.setNewData(list);
                        } else {
                            // Appends in place: after pages 1 and 2 of 15 notices each, the stored
                            // list holds 30 and the adapter gets that same list back.
                            NotificationMoreActivity.this.list.addAll(list);
                            refreshLayout.finishLoadmore();
                            adapter.setNewData(NotificationMoreActivity.this.list);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 失败时收起刷新或加载, 加载更多失败的那一页下次重新请求
                        refreshLayout.finishRefresh();
                        // Both animations are ended because the failed request may have come from
                        // either a refresh or a load-more.
                        refreshLayout.finishLoadmore();
                        // Rolls back only load-more pages: if page 3 fails, page returns to 2 and
                        // the next load-more asks for 3 again, while a failed page 1 stays at 1.
                        if (page > 1) page--;
                        super.accept(throwable);
                    }
                });
    }
}
