/*
 * Lets the user pick a community, a building, a unit-and-house and a household role, then sends
 * them to add a house for the current user. The community comes back from CommunitySelectActivity
 * through onActivityResult. The building list and the building detail are each fetched from the
 * API service and shown in a dialog, and each dialog's pick fills a field and an ItemView title.
 * The choices build on each other: building needs a community, unit needs a building, and changing
 * an earlier choice clears the later ones. Confirm checks every field before setConfirm posts
 * them.
 */
package com.altabex.hfcommunityC.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.BuildingBean;
import com.altabex.hfcommunityC.bean.BuildingDetailBean;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.BuildingDetailDialog;
import com.altabex.hfcommunityC.dialog.HouseHoldDialog;
import com.altabex.hfcommunityC.dialog.OnlyBCListDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.view.ItemView;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

public class AddHouseActivity extends BaseActivity {

    ItemView itemCommunity;
    ItemView itemBuilding;
    ItemView itemUnit;
    ItemView itemHousehold;
    TextView tvConfirm;
    /**
     * Request code passed when the community picker is launched; onActivityResult does not compare
     * it, so any OK result that carries data is handled as a community pick.
     */
    private int toCommunity = 111;
    /**
     * Empty or null means not chosen yet, which is what the TextUtils.isEmpty checks test;
     * houseCode holds the code returned by the unit dialog, not the text shown on itemUnit.
     */
    private String communityCode, buildingCode, houseCode;
    private CommunityBean communityBean;
    private HouseHoldDialog houseHoldDialog;
    /**
     * 0 means no role chosen; the household dialog sets 1 to 4, and setConfirm sends it as a
     * string, e.g. "3" after picking tenant.
     */
    private int householdId = 0;
    private BuildingDetailDialog buildingDetailDialog;
    private OnlyBCListDialog onlyBCListDialog;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.add_house));
        topBar.setRightText(mContext.getString(R.string.my_house));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_house;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Each branch enforces the selection order before opening the next step. Example: tapping the
     * unit item with a community but no building shows ple_choose_building_first and sends no
     * request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_community:
                Bundle bundle = new Bundle();
                bundle.putString("which_from", "myHouse");
                // The which_from extra marks the request as coming from this screen; the chosen
                // community comes back in onActivityResult.
                Start.start(this, CommunitySelectActivity.class, bundle, toCommunity);
                break;
            case R.id.item_building:
                if (TextUtils.isEmpty(communityCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_community));
                    return;
                }
                // Passing the communityCode check also means communityBean is set, because
                // onActivityResult assigns both together and getBuildingCounts dereferences
                // communityBean.
                getBuildingCounts();
                break;
            case R.id.item_unit:
                if (TextUtils.isEmpty(communityCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_community));
                    return;
                }
                if (TextUtils.isEmpty(buildingCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_choose_building_first));
                    return;
                }
                getBuildingDetail();
                break;
            case R.id.item_household:
                // The household role has no prerequisite, so its dialog opens without any check.
                showHouseHold();
                break;
            case R.id.tv_confirm:
                // Checks run in field order, so the toast names the first missing choice; all four
                // must pass before anything is sent.
                if (TextUtils.isEmpty(communityCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_community));
                    return;
                }
                if (TextUtils.isEmpty(buildingCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_choose_building_first));
                    return;
                }
                if (TextUtils.isEmpty(houseCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_unit));
                    return;
                }
                if (householdId == 0) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_house_hold));
                    return;
                }
                setConfirm();
                break;
        }
    }

    /**
     * @describe 提交信息
     */
    private void setConfirm() {
        // The loading dialog is closed in onSuccess just before finish(), so the screen closes
        // only after the server accepts the house.
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().addHouse(communityCode, houseCode, String.valueOf(householdId))
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object bean) {
                LoadingDialogUtils.cancelLoadingDialog();
                ToastUtils.showShort(mContext.getString(R.string.confirm_success));
                finish();
            }
        }, new ErrorConsumer());
    }

    /**
     * @describe 选择户型
     */
    private void showHouseHold() {
        // The dialog and its listener are built on first use and reused on later taps.
        if (houseHoldDialog == null) {
            houseHoldDialog = new HouseHoldDialog(mContext, "0", new View.OnClickListener() {
                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View v) {
                    // Each option sets both the shown label and the numeric householdId; a click
                    // on any other id changes nothing but still dismisses the dialog.
                    switch (v.getId()) {
                        case R.id.tv_one:
                            itemHousehold.setRightTitle(mContext.getString(R.string.owner));
                            householdId = 1;
                            break;
                        case R.id.tv_two:
                            itemHousehold.setRightTitle(mContext.getString(R.string.owner_member));
                            householdId = 2;
                            break;
                        case R.id.tv_three:
                            itemHousehold.setRightTitle(mContext.getString(R.string.tenant));
                            householdId = 3;
                            break;
                        case R.id.tv_four:
                            itemHousehold.setRightTitle(mContext.getString(R.string.tenant_members));
                            householdId = 4;
                            break;
                    }
                    houseHoldDialog.dismiss();
                }
            });
        }
        houseHoldDialog.show();
    }

    /**
     * @describe 获取楼栋详细信息
     */
    private void getBuildingDetail() {
        LoadingDialogUtils.showLoadingDialog(this);
        // buildingCode is non-empty here because onViewClicked checks it before calling.
        App.getApiService().getBuildingDetail(buildingCode).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<BuildingDetailBean>() {
                    @Override
                    public void onSuccess(BuildingDetailBean buildingDetailBean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        showUnit(buildingDetailBean);
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * @describe 选择单元和户号
     */
    private void showUnit(BuildingDetailBean buildingDetailBean) {
        // A new dialog is built for each fetch, so it always shows the detail just returned.
        buildingDetailDialog = new BuildingDetailDialog(mContext, buildingDetailBean);
        buildingDetailDialog.show();
        buildingDetailDialog.setCallBack(new BuildingDetailDialog.IcallBack() {
            @Override
            public void callBack(String whole,String buildingHouseCode) {
                // whole is only display text for the unit item; buildingHouseCode is what
                // setConfirm later sends as houseCode.
                itemUnit.setRightTitle(whole);
                houseCode = buildingHouseCode;
            }
        });
    }

    /**
     * @describe 通过小区获取楼栋列表
     */
    private void getBuildingCounts() {
        // The request asks for page 1 with a size of 100 and no further pages are fetched; the
        // list goes straight to showBuildingCounts.
        LoadingDialogUtils.showLoadingDialog(this);
        //只需要一页楼栋即可
        App.getApiService().getBuildingCounts(1, 100, String.valueOf(communityBean.communityCode))
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<BuildingBean>>() {
            @Override
            public void onSuccess(List<BuildingBean> list) {
                LoadingDialogUtils.cancelLoadingDialog();
                showBuildingCounts(list);
            }
        }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * @describe 显示楼栋列表dialog
     */
    private void showBuildingCounts(List<BuildingBean> list) {
        // Built anew on every call, so the list shown is the one just fetched for the current
        // community.
        onlyBCListDialog = new OnlyBCListDialog(list, mContext);
        onlyBCListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildingBean bean = (BuildingBean) adapter.getItem(position);
                itemBuilding.setRightTitle(bean.buildingIndexName);
                // 换了楼栋, 之前选的单元和户号属于旧楼栋, 一并清除
                if (!bean.buildingCode.equals(buildingCode)) {
                    houseCode = "";
                    itemUnit.setRightTitleEmpty();
                }
                // Trace: with building A and house H chosen, picking A again keeps H, while
                // picking B clears H and the unit title; on the first pick buildingCode is null,
                // equals returns false and houseCode becomes "".
                buildingCode = bean.buildingCode;
                onlyBCListDialog.dismiss();
            }
        });
        onlyBCListDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Building and house are cleared because they belong to the previous community;
        // householdId is kept, as the role does not depend on the community.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //选择小区
            communityBean = (CommunityBean) data.getSerializableExtra("communityBean");
            communityCode = communityBean.communityCode;
            itemCommunity.setRightTitle(communityBean.communityName);
            if (!TextUtils.isEmpty(buildingCode)) {
                buildingCode = "";
                itemBuilding.setRightTitleEmpty();
            }
            if (!TextUtils.isEmpty(houseCode)) {
                houseCode = "";
                itemUnit.setRightTitleEmpty();
            }
        }
    }
}
