/*
 * Shows the communities linked to the current user's phone number, lets the user switch the
 * current community by tapping a row, and in edit mode lets them delete one after a confirmation.
 * A status flag, toggled by the toolbar's right-hand text, chooses between normal mode (0) and
 * edit mode (1) and is passed to SwCommunityAdapter. Leaving edit mode reloads the list from the
 * server. Switching sets the community on App and posts REFRESH_COMMUNITYS through EventBusUtil;
 * deleting goes through an EditDialog, then the delete request, then the same event and possibly
 * the removal of a row.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.SwCommunityAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.base.EventCode;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.EditDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

public class CommunityManagerActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private int status = 0;//0：正常   1：编辑状态
    private EditDialog editDialog;
    private SwCommunityAdapter adapter;
    private List<CommunityBean> list;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_community_manager;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.community_switch));
        topBar.setRightTextColor(mContext.getResources().getColor(R.color.colorAccent));
        topBar.setRightText(mContext.getString(R.string.manager));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        adapter = new SwCommunityAdapter(null);
        recycle.setAdapter(adapter);
        // The listeners registered in initData only act on clicks, so it does not matter that the
        // list may arrive after they are attached.
        getCommunity();
        initData();
    }

    private void initData() {
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 0) {
                    // Edit mode is entered only when there is at least one row; on an empty list
                    // the tap does nothing and the text stays "manager".
                    if (adapter.getItemCount() >= 1) {
                        topBar.setRightText(mContext.getString(R.string.carry_out));
                        status = 1;
                        adapter.setStatus(status);
                    }
                } else if (status == 1) {
                    topBar.setRightText(mContext.getString(R.string.manager));
                    status = 0;
                    if (adapter.getItemCount() >= 1) {
                        adapter.setStatus(status);
                    }
                    // Leaving edit mode reloads from the server, so the list reflects any
                    // deletions made while editing.
                    getCommunity();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityBean communityBean = (CommunityBean) adapter.getItem(position);
                // The tapped bean becomes the app-wide current community, and every row is then
                // redrawn.
                App.getInstance().setCurCommunity(communityBean);
                adapter.notifyDataSetChanged();
                LoadingDialogUtils.showLoadingDialog(CommunityManagerActivity.this);//全局加载
                // The success toast and closing the loading dialog come from setDelay after 2000
                // ms, not from a response; the event is posted straight away.
                setDelay();
                EventBusUtil.post(EventCode.REFRESH_COMMUNITYS);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are ignored outside edit mode, so the delete icon acts only after
                // "manager" has been tapped.
                if (status == 1) {
                    CommunityBean bean = (CommunityBean) adapter.getItem(position);
                    switch (view.getId()) {
                        //删除小区
                        case R.id.iv_status:
                            setChoose(bean, position);
                            break;
                    }
                }

            }
        });
    }

    private void setDelay() {
        // The Handler is created on the UI thread, so run() executes there after 2000
        // milliseconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ToastUtils.showShort(mContext.getString(R.string.switch_success));
                LoadingDialogUtils.cancelLoadingDialog();
            }
        }, 2000);
    }

    private void setChoose(CommunityBean bean, int position) {
        // The listener reads editDialog only when clicked; each setChoose call replaces the field,
        // so the dialog it dismisses is the latest one shown.
        editDialog = new EditDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancle:
                        editDialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // The dialog is dismissed right after the request starts; the response
                        // arrives later and is handled in deleteCommunity.
                        deleteCommunity(bean, position);
                        editDialog.dismiss();
                        break;
                }
            }
        }, "", mContext.getString(R.string.ple_confirm_delete));
        editDialog.show();
    }

    private void deleteCommunity(CommunityBean bean, int position) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService()
                .deleteCommunity(bean.communityCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        //刷新数据
                        EventBusUtil.post(EventCode.REFRESH_COMMUNITYS);
                        check(bean, position);
                    }
                }, new ErrorConsumer());
    }

    //判断删除的是否为当前小区，是则从列表中移除
    private void check(CommunityBean bean, int position) {
        // The comparison uses App's current community id at the time the response arrives; the row
        // of any other deleted community stays until the list is loaded again.
        if (bean.communityCode.equals(App.getInstance().getCurCommunityId())) {
            adapter.remove(position);
        }
    }

    private void getCommunity() {
        LoadingDialogUtils.showLoadingDialog(this);
        // The list is keyed by the current user's memberPhone, with null as the second argument;
        // the loading dialog is closed in onSuccess, and failures go to ErrorConsumer.
        App.getApiService().getCertificationStatus(App.getInstance().getCurUser().memberPhone, null).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<CommunityBean>>() {
            @Override
            public void onSuccess(List<CommunityBean> data) {
                LoadingDialogUtils.cancelLoadingDialog();
                list = data;
                adapter.setNewData(data);
            }
        }, new ErrorConsumer());
    }
}
