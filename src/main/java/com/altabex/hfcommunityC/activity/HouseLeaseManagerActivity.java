/*
 * Lists the current user's rental posts for the current community in a vertical list and opens
 * HlDetailActivity for a tapped post. Data is fetched once from initView with the fixed arguments
 * 1 and 100. An empty reply clears the list and shows a no-data toast.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.HlManagerAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.HouseLeaseManagerBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;

import java.util.List;

/**
 * 功能描述：租房信息管理
 */
public class HouseLeaseManagerActivity extends BaseActivity {
  /**
   * Assigned by HouseLeaseManagerActivity_ViewBinding before initView runs.
   */
  RecyclerView recycle;

  private HlManagerAdapter adapter;
  @Override
  public int getContentViewResId() {
    return R.layout.acitivity_house_lease_manager;
  }

  @Override
  public boolean showToolBar() {
    return true;
  }

  @Override
  public void initView() {
    super.initView();
    topBar.setToolBarTitle(mContext.getString(R.string.rent_manager));
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recycle.setLayoutManager(manager);
    adapter = new HlManagerAdapter(null);
    recycle.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is passed under the key "intent_bean" via putSerializable, so HlDetailActivity
        // must read it back with that key.
        HouseLeaseManagerBean item = (HouseLeaseManagerBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean",item);
        Start.start(HouseLeaseManagerActivity.this,HlDetailActivity.class,bundle);
      }
    });
    // Runs after the adapter exists, since onSuccess writes the reply into it.
    getData();
  }

  private void getData() {
    App.getApiService().getHouseRentData(1,100,
      App.getInstance().getCurCommunityId(),
      App.getInstance().getCurUser().memberCode
      ).compose(RxUtil.applyObservableAsync())
      .subscribe(new ResponseConsumer<List<HouseLeaseManagerBean>>() {
        @Override
        public void onSuccess(List<HouseLeaseManagerBean> t) {
          adapter.setNewData(t);
          if (t.size()<1){
            ToastUtils.showShort(mContext.getString(R.string.no_data));
          }
        }
      },new ErrorConsumer());
  }
}
