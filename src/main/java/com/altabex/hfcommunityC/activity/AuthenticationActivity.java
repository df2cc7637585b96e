/*
 * Lets a user certify residence in a community passed in through the extras. Name, ID card number,
 * gender, household role, building and unit-and-house are required, and a face capture is
 * optional. Building and unit choices come from two API calls whose results open dialogs, while
 * the gender and role dialogs set numeric codes. The face capture comes back through
 * onActivityResult as a path. The toolbar's right text runs the validation and, when every check
 * passes, setSave sends everything and opens the main activity.
 */
package com.altabex.hfcommunityC.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.base.CommonIntent;
import com.altabex.hfcommunityC.bean.BuildingBean;
import com.altabex.hfcommunityC.bean.BuildingDetailBean;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.BuildingDetailDialog;
import com.altabex.hfcommunityC.dialog.GenderChooseDialog;
import com.altabex.hfcommunityC.dialog.HouseHoldDialog;
import com.altabex.hfcommunityC.dialog.OnlyBCListDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.IDCardValidate;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

/**
 * @文件描述：认证界面
 **/
public class AuthenticationActivity extends BaseActivity {

    ItemView itemCommunity;
    ItemEditView itemName;
    ItemEditView itemIdCard;
    ItemView itemGender;
    ItemView itemHousehold;
    ItemView itemBuilding;
    ItemView itemUnit;
    ItemView itemFaceEntry;
    ImageView ivFaceEntryTrue;
    /**
     * gender and householdId use 0 for not chosen; gender becomes 1 or 2, householdId 1 to 4.
     * faceTo is the request code for the face capture screen.
     */
    private int gender = 0, householdId = 0, faceTo = 111;
    private GenderChooseDialog genderChooseDialog;
    private HouseHoldDialog houseHoldDialog;
    /**
     * Read once from the extras and never reassigned, so the building query and the submission
     * always use this one community.
     */
    private CommunityBean bean;
    /**
     * facePath stays null until a face capture returns; setSave sends null when it is empty.
     */
    private String buildingCode, houseCode, facePath;
    private BuildingDetailDialog buildingDetailDialog;
    private OnlyBCListDialog onlyBCListDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The caller must supply this extra: initData and getBuildingCounts both dereference bean.
        bean = (CommunityBean) extras.getSerializable("AuthenticationBean");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.authentication));
        topBar.setRightText(mContext.getString(R.string.carry_out));
        topBar.setRightTextColor(mContext.getResources().getColor(R.color.colorAccent));
        // Checks run in a fixed order so the toast reports the first problem; facePath is not
        // checked, so the form can be sent without a face capture.
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if (TextUtils.isEmpty(itemName.getRightTitle())) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_application_name));
                    return;
                }
                // An ID number that is present but rejected by IDCardValidate.validate_effective,
                // called with false, gets the same toast as an empty one.
                if (TextUtils.isEmpty(itemIdCard.getRightTitle())
                        || !IDCardValidate.validate_effective(itemIdCard.getRightTitle(), false)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_id_card));
                    return;
                }
                if (gender == 0) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_gender));
                    return;
                }
                if (householdId == 0) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_house_hold));
                    return;
                }
                if (TextUtils.isEmpty(buildingCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_building));
                    return;
                }
                if (TextUtils.isEmpty(houseCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_unit));
                    return;
                }
                setSave();
            }
        });
        initData();
    }

    /**
     * @describe 注入数据
     */
    private void initData() {
        // Only the community name is filled in; every other field starts empty.
        itemCommunity.setRightTitle(bean.communityName);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_authentication;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Building needs no community check here because bean comes from the extras; unit still
     * requires a building first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_gender:
                showGender();
                break;
            case R.id.item_household:
                showHouseHold();
                break;
            case R.id.item_building:
                getBuildingCounts();
                break;
            case R.id.item_unit:
                if (TextUtils.isEmpty(buildingCode)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_choose_building_first));
                    return;
                }
                getBuildingDetail();
                break;
            case R.id.item_face_entry:
                // faceTo (111) is the request code; the result comes back in onActivityResult and
                // is stored as facePath.
                Start.start(this, FaceEntryActivity.class, faceTo);
                break;
        }
    }

    /**
     * @describe 选择性别
     */
    private void showGender() {
        // Built once and reused; the listener maps tv_male to 1 and tv_female to 2, and any other
        // id only dismisses the dialog.
        if (genderChooseDialog == null) {
            genderChooseDialog = new GenderChooseDialog(mContext, new View.OnClickListener() {
                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_male:
                            gender = 1;
                            itemGender.setRightTitle(mContext.getString(R.string.male));
                            break;
                        case R.id.tv_female:
                            gender = 2;
                            itemGender.setRightTitle(mContext.getString(R.string.female));
                            break;
                    }
                    genderChooseDialog.dismiss();
                }
            });
        }
        genderChooseDialog.show();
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
        // A new dialog is built for each fetch; its callback stores the house code that setSave
        // converts to a Long.
        buildingDetailDialog = new BuildingDetailDialog(mContext, buildingDetailBean);
        buildingDetailDialog.show();
        buildingDetailDialog.setCallBack(new BuildingDetailDialog.IcallBack() {
            @Override
            public void callBack(String whole, String buildingHouseCode) {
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
        // list goes to showBuildingCounts.
        LoadingDialogUtils.showLoadingDialog(this);
        //只需要一页楼栋即可
        App.getApiService().getBuildingCounts(1, 100, String.valueOf(bean.communityCode))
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
        // The dialog is built on the first call with that call's list and reused afterwards; on
        // later calls the existing dialog is shown as it is, and the new list is not passed to it.
        if (onlyBCListDialog == null) {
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
                    // picking B clears H and the unit title; on the first pick buildingCode is
                    // null, so houseCode becomes "".
                    buildingCode = bean.buildingCode;
                    onlyBCListDialog.dismiss();
                }
            });
        }
        onlyBCListDialog.show();
    }

    /**
     * @describe 选择住户
     */
    private void showHouseHold() {
        // Built once and reused; each option sets the shown label and householdId from 1 to 4, and
        // any other id only dismisses the dialog.
        if (houseHoldDialog == null) {
            houseHoldDialog = new HouseHoldDialog(mContext, "0", new View.OnClickListener() {
                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View v) {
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
     * @describe 提交认证
     */
    private void setSave() {
        // Member code and phone come from the logged-in user, not from the form, so getCurUser
        // must return a user here.
        String userCodeId = App.getInstance().getCurUser().memberCode;
        String userPhone = App.getInstance().getCurUser().memberPhone;
        // Long.valueOf(houseCode) throws NumberFormatException if the unit dialog returned a
        // non-numeric code. The first argument is always null, and an empty facePath is sent as
        // null.
        App.getApiService()
                .saveHouseCertification(null, Long.valueOf(bean.communityCode), userCodeId, Long.valueOf(houseCode),
                        itemName.getRightTitle(), String.valueOf(householdId), userPhone, itemIdCard.getRightTitle(),
                        String.valueOf(gender), TextUtils.isEmpty(facePath) ? null : facePath)
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                // On success the main activity is started; this activity is not finished here.
                CommonIntent.startMainActivity(mContext);
            }
        }, new ErrorConsumer(R.string.request_failure));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is taken as a face capture, since faceTo is the only
        // request this screen launches. The title becomes a single space and ivFaceEntryTrue is
        // shown.
        if (resultCode == Activity.RESULT_OK && data != null) {
            facePath = data.getStringExtra("face_result");
            itemFaceEntry.setRightTitle(" ");
            ivFaceEntryTrue.setVisibility(View.VISIBLE);
        }
    }
}
