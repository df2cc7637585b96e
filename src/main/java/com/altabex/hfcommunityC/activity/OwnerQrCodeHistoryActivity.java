/*
 * Shows the current user's owner QR code history for the current community in a plain list.
 * getBundleExtras reads the houseMemberCode extra before initView; initView sets up the list and
 * calls getHistory, which fetches page 1 with up to 100 records and replaces the adapter data with
 * the result. There is no paging or refresh, so only the first 100 records can appear.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.OwnerQrHistoryAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.OwnerQRCodeHistoryBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;

import java.util.List;

public class OwnerQrCodeHistoryActivity extends BaseActivity {

    RecyclerView recycle;
    private String houseMemberCode;
    private OwnerQrHistoryAdapter adapter;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Requires a non-null extras Bundle; a missing key leaves houseMemberCode null.
        houseMemberCode = extras.getString("houseMemberCode");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.history_msg));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new OwnerQrHistoryAdapter(null);
        recycle.setAdapter(adapter);
        getHistory();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_owner_qr_history;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    private void getHistory() {
        // Always page 1 with 100 items for the current user's member code and community; unlike
        // the other list screens here, no loading dialog is shown.
        App.getApiService().getOwnerQrHistory(1,
                100,
                App.getInstance().getCurUser().memberCode,
                App.getInstance().getCurCommunityId()).compose
                (RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<OwnerQRCodeHistoryBean>>() {
            @Override
            public void onSuccess(List<OwnerQRCodeHistoryBean> list) {
                // Replaces the list; it stays empty if the request fails, since the error handler
                // does not touch the adapter.
                adapter.setNewData(list);
            }
        }, new ErrorConsumer());
    }
}
