/*
 * Adds a new house member or edits an existing one. When no member bean arrives in the extras, the
 * form starts empty; otherwise it is filled from that bean. The toolbar's done button checks the
 * fields and then sends them all in one modifyHouseMember request. Gender and household choices
 * come from two dialogs that are built on first use and store numeric codes in gender and
 * householdId. The face photo path comes back from FaceEntryActivity through onActivityResult.
 * initView relies on getBundleExtras having already set houmembersListBean, because that bean
 * decides between add and modify mode.
 */
package com.altabex.hfcommunityC.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.GenderChooseDialog;
import com.altabex.hfcommunityC.dialog.HouseHoldDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.IDCardValidate;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;

public class ModifyHouseMembersActivity extends BaseActivity {

    ItemEditView itemMemberName;
    ItemEditView itemIdCard;
    ItemEditView itemPhone;
    ItemView itemGender;
    ItemView itemHousehold;
    ItemView itemFaceEntry;
    ImageView ivFaceEntryTrue;
    private GenderChooseDialog genderChooseDialog;
    private HouseHoldDialog houseHoldDialog;
    /**
     * Decides the toolbar title, which community and house codes are sent, and whether a
     * houseMemberCode is sent or null.
     */
    private boolean isAdd = true;
    private CommunityBean.HouseInfoListBean.HouseMemberListBean houmembersListBean;
    /**
     * 0 means no gender chosen yet and blocks saving; the gender dialog sets 1 or 2.
     */
    private int gender = 0;
    /**
     * 0 means no household type chosen yet and blocks saving; 1 to 4 pair with the owner, owner
     * member, tenant and tenant member labels.
     */
    private int householdId = 0;
    /**
     * Filled from the bean's existing face URL or from the face entry result, and sent as null
     * while empty.
     */
    private String facePath;
    private String buildinghouseCode;
    private String communitycode;
    /**
     * Passed to the household dialog in preference to the bean's own identity.
     */
    private String identity;
    // request code for the face entry screen
    private int faceTo = 112;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // When the key is absent this is null, which puts initView into add mode.
        houmembersListBean = (CommunityBean.HouseInfoListBean.HouseMemberListBean) extras.getSerializable("housememberlistbean");
        buildinghouseCode = extras.getString("buildingHouseCode");
        communitycode = extras.getString("communityCode");
        identity = extras.getString("identity");

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_modify_housemember;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        itemPhone.setRightStyleOnlyNumber();

        // A null bean means add mode with a blank form; otherwise initData fills every field and
        // code from the bean.
        if (houmembersListBean == null) {
            isAdd = true;
            topBar.setToolBarTitle(mContext.getString(R.string.add_housemember));
        } else {
            isAdd = false;
            initData();
            topBar.setToolBarTitle(mContext.getString(R.string.modify_housemember));
        }

        topBar.setRightText(mContext.getString(R.string.carry_out));

        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure with a toast. The phone is
                // never checked, so it is optional. The ID card must be non-empty and also pass
                // IDCardValidate.validate_effective.
                if (TextUtils.isEmpty(itemMemberName.getRightTitle())) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_member_name));
                    return;
                } else if (TextUtils.isEmpty(itemIdCard.getRightTitle()) || !IDCardValidate.validate_effective(itemIdCard.getRightTitle(), false)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_id_card));
                    return;
                } else if (gender == 0) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_set_gender));
                    return;
                } else if (householdId == 0) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_add_house_hold));
                    return;
                } else {
                    setModify();
                }

            }
        });

    }

    private void initData() {
        itemMemberName.setRightTitle(houmembersListBean.memberName);
        itemIdCard.setRightTitle(houmembersListBean.memberCertificateNo);
        itemPhone.setRightTitle(houmembersListBean.memberPhone);
        // Any memberSex other than 1 is shown as female, but gender keeps the raw value, so a bean
        // value of 0 still fails the gender check on save.
        itemGender.setRightTitle(houmembersListBean.memberSex == 1 ? mContext.getString(R.string.male) : mContext.getString(R.string.female));
        gender = houmembersListBean.memberSex;
        // An identity outside "1" to "4" leaves householdId at 0, so saving stays blocked until a
        // type is picked in the dialog.
        if ("1".equals(houmembersListBean.identity)) {
            itemHousehold.setRightTitle(mContext.getString(R.string.owner));
            householdId = 1;
        } else if ("2".equals(houmembersListBean.identity)) {
            itemHousehold.setRightTitle(mContext.getString(R.string.owner_member));
            householdId = 2;
        } else if ("3".equals(houmembersListBean.identity)) {
            itemHousehold.setRightTitle(mContext.getString(R.string.tenant));
            householdId = 3;
        } else if ("4".equals(houmembersListBean.identity)) {
            itemHousehold.setRightTitle(mContext.getString(R.string.tenant_members));
            householdId = 4;
        }

        // An existing face URL is treated as already captured: the row shows the same single-space
        // title and check icon used after a new capture.
        if (houmembersListBean.memberPicFaceUrl != null && !TextUtils.isEmpty(houmembersListBean.memberPicFaceUrl)) {
            facePath = houmembersListBean.memberPicFaceUrl;
            itemFaceEntry.setRightTitle(" ");
            ivFaceEntryTrue.setVisibility(View.VISIBLE);
        }
    }

    private void setModify() {
        // Add mode sends the codes from the extras and a null member code. Modify mode sends the
        // bean's own community, house and houseMemberCode. An empty phone or face path is sent as
        // null.
        App.getApiService().modifyHouseMember(
                isAdd ? communitycode : houmembersListBean.communityCode,
                isAdd ? buildinghouseCode : houmembersListBean.buildingHouseCode,
                itemMemberName.getRightTitle(),
                String.valueOf(gender),
                String.valueOf(householdId),
                itemIdCard.getRightTitle(),
                TextUtils.isEmpty(itemPhone.getRightTitle()) ? null : itemPhone.getRightTitle(),
                isAdd ? null : houmembersListBean.houseMemberCode,
                TextUtils.isEmpty(facePath) ? null : facePath
        )
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object result) {
                        // Runs only after a successful response: it toasts, reports RESULT_OK to
                        // the starting screen and closes. Failures go to ErrorConsumer and leave
                        // the form open.
                        if (isAdd) {
                            ToastUtils.showShort(mContext.getString(R.string.add_success));
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.modify_success));
                        }

                        setResult(RESULT_OK);
                        finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Called by the binding class for clicks on the gender, household and face entry rows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_gender:
                showGender();
                break;
            case R.id.item_household:
                // The identity extra wins when it is non-empty. In add mode without that extra, no
                // dialog opens, householdId stays 0 and saving remains blocked.
                if (!TextUtils.isEmpty(identity)) {
                    showHouseHold(identity);
                } else {
                    if (houmembersListBean != null) {
                        showHouseHold(houmembersListBean.identity);
                    }

                }
                break;
            case R.id.item_face_entry:
                // Starts face capture with faceTo as the request code; the result comes back in
                // onActivityResult.
                Start.start(this, FaceEntryActivity.class, faceTo);
                break;
        }
    }

    private void showHouseHold(String identityCode) {
        // The dialog is built once and reused, so the identityCode from the first call stays in
        // effect for later shows.
        if (houseHoldDialog == null) {
            houseHoldDialog = new HouseHoldDialog(mContext, identityCode, new View.OnClickListener() {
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
                    // Any click inside the dialog dismisses it, even one on a view id with no
                    // matching case.
                    houseHoldDialog.dismiss();
                }
            });
        }
        houseHoldDialog.show();
    }

    private void showGender() {
        // Built on first use and reused; the choice updates both the stored code and the row
        // label.
        if (genderChooseDialog == null) {
            genderChooseDialog = new GenderChooseDialog(mContext, new View.OnClickListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any OK result with data replaces facePath with the
        // face_result extra.
        if (resultCode == RESULT_OK && data != null) {
            facePath = data.getStringExtra("face_result");
            itemFaceEntry.setRightTitle(" ");
            ivFaceEntryTrue.setVisibility(View.VISIBLE);
        }
    }
}
