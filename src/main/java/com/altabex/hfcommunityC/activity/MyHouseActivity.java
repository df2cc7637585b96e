/*
 * Lists the current user's houses in the current community and lets the user open a verified
 * house's members screen or pick one as the saved house. initView sets up the toolbar, the list
 * and its footer hint, then requests the houses; the response passes through filterData, which
 * keeps only the first community's houses and turns isCanClick on if any of them has auditStatus
 * 1. The isCanClick flag gates the "add house" toolbar action, and auditStatus 1 also gates both
 * item click and long-press actions.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.MyHouseAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

/**
 * Registered as its own adapter's click and long-click listener, so both callbacks receive the
 * house rows of MyHouseAdapter.
 */
public class MyHouseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Filled in by MyHouseActivity_ViewBinding before initView runs.
     */
    RecyclerView recycle;
    private MyHouseAdapter adapter;
    /**
     * Starts false and is only ever set to true by filterData; until the house request succeeds
     * with at least one house at auditStatus 1, the add-house action shows a toast instead.
     */
    private boolean isCanClick = false;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.my_house));
        topBar.setRightText(mContext.getString(R.string.add_house));
        topBar.setRightTextColor(mContext.getResources().getColor(R.color.colorAccent));
        // Tapping the toolbar's right text opens AddHouseActivity only when a verified house has
        // been loaded.
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanClick) {
                    //跳转到添加房屋界面
                    Start.start(MyHouseActivity.this, AddHouseActivity.class);
                }else{
                    ToastUtils.showShort(mContext.getString(R.string.must_certification_one_house));
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        // Inflated with no parent, so the footer's layout parameters come from the adapter when it
        // is attached, not from a container.
        View footer = getLayoutInflater().inflate(R.layout.item_only_text, null);
        TextView tv = footer.findViewById(R.id.tv);
        tv.setText(mContext.getString(R.string.long_press_set_house));
        // Starts with no data; the list is filled only when getHouseInfo succeeds.
        adapter = new MyHouseAdapter(null);
        adapter.setFooterView(footer);
        recycle.setAdapter(adapter);

        // The request runs before the listeners are set; this is harmless because the result
        // arrives asynchronously on a later callback.
        getHouseInfo();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.acitivity_my_house;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Queries by the current user's phone and member code and the current community id, with null
     * as the last argument; the loading dialog is cancelled here only on success.
     */
    private void getHouseInfo() {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().getHouseInfo(App.getInstance().getCurUser().memberPhone,
                App.getInstance().getCurUser().memberCode,
                App.getInstance().getCurCommunityId(), null).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<CommunityBean>>() {
                    @Override
                    public void onSuccess(List<CommunityBean> list) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        filterData(list);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Shows only the houses of the first community in the response; with none, the list stays
     * empty.
     */
    private void filterData(List<CommunityBean> list) {
        if (ListUtils.isEmpty(list)) return;
        //默认只拿第一个小区
        List<CommunityBean.HouseInfoListBean> houseInfoList = list.get(0).houseInfoList;
        // One house at auditStatus 1 is enough, e.g. statuses [0, 1, 2] set isCanClick true; the
        // flag is never cleared, so a later reload cannot revoke it.
        for (int i = 0 ;i<houseInfoList.size();i++){
            if (houseInfoList.get(i).auditStatus==1){
                isCanClick = true;
            }
        }
        // Replaces the adapter's rows with the first community's houses, including unverified
        // ones, so they are shown but do not act on click.
        adapter.setNewData(houseInfoList);
    }

    /**
     * Only a house at auditStatus 1 opens HouseMembersActivity, carrying its communityCode and
     * buildingHouseCode under those keys; a tap on any other house does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityBean.HouseInfoListBean item = (CommunityBean.HouseInfoListBean) adapter.getItem(position);
        if (item.auditStatus == 1){
            Bundle bundle = new Bundle();
            bundle.putString("communityCode",item.communityCode);
            bundle.putString("buildingHouseCode",item.buildingHouseCode);
            Start.start(this,HouseMembersActivity.class,bundle);
        }
    }

    /**
     * The `adapter` parameter hides the field of the same name; both refer to the list shown here.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityBean.HouseInfoListBean item = (CommunityBean.HouseInfoListBean) adapter.getItem(position);
        if (item.auditStatus == 1){
            // Stores the verified house app-wide, then redraws all rows so they reflect the new
            // choice.
            App.getInstance().setSaveHouseInfo(item);
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(mContext.getString(R.string.modify_success));
        }else {
            ToastUtils.showShort(mContext.getString(R.string.ple_wait_certification_pass));
        }
        // Returning true consumes the long press, whichever branch ran.
        return true;
    }
}
