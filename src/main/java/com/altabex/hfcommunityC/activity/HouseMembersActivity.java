/*
 * Shows the members of one household in two lists, with identity "1" members on top and everyone
 * else below, and lets the signed-in user add, edit, delete, approve or reject members according
 * to their own identity in that household. getBundleExtras stores the community and house codes,
 * and initView builds both lists and calls gethouseInfo. The response from gethouseInfo fills the
 * header, splits members through dispatchData and sets the identity field through findIdentity.
 * Every delete, approve or reject call, and every RESULT_OK from ModifyHouseMembersActivity, ends
 * in another gethouseInfo call, so the lists are redrawn from server data after each change.
 */
package com.altabex.hfcommunityC.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.HouseMembersAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.base.EventCode;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HouseMembersActivity extends BaseActivity {

    @BindView(R.id.tv_big_community)
    TextView tvBigCommunity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycle_owner)
    RecyclerView recycleOwner;
    @BindView(R.id.recycle_other)
    RecyclerView recycleOther;
    /**
     * Read from the launching extras and used to identify this house on every fetch and on the add
     * screen; a missing extra leaves it null.
     */
    private String communitycode;
    private String buildinghouseCode;
    private HouseMembersAdapter ownerAdapter;
    private HouseMembersAdapter otherAdapter;
    /**
     * Request code for both the add and the edit launches; onActivityResult does not check it and
     * reloads on any RESULT_OK.
     */
    private int toModify = 113;
    /**
     * The signed-in user's identity in this house, set by findIdentity after each non-empty fetch;
     * while it is still null, a row tap takes the last branch of the row rules.
     */
    private String identity;
    private boolean isEdit = false;
    /**
     * Kept in a field so the click listener built inside its own constructor call can dismiss it.
     */
    private OperationSceneDialog operationSceneDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        communitycode = extras.getString("communityCode");
        buildinghouseCode = extras.getString("buildingHouseCode");
    }

    @Override
    public void initView() {
        super.initView();

        topBar.setToolBarTitle(mContext.getString(R.string.house_members));
        topBar.setRightText(mContext.getString(R.string.add_housemember));

        LinearLayoutManager ownerLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager otherLayoutManager = new LinearLayoutManager(mContext);
        ownerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        otherLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleOwner.setLayoutManager(ownerLayoutManager);
        recycleOther.setLayoutManager(otherLayoutManager);

        // Both lists start empty; dispatchData supplies their rows once the fetch returns.
        ownerAdapter = new HouseMembersAdapter(null, 1);
        otherAdapter = new HouseMembersAdapter(null, 2);

        recycleOwner.setAdapter(ownerAdapter);
        recycleOther.setAdapter(otherAdapter);

        gethouseInfo();

        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 要带着当前家庭的身份去
                // 4 租客不可编辑成员
                String identity = App.getInstance().curUserIdentity(buildinghouseCode);
                if ("4".equals(identity)) {
                    ToastUtils.showShort(mContext.getString(R.string.tenant_members_no_allow_add));
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("communityCode", communitycode);
                bundle.putString("buildingHouseCode", buildinghouseCode);
                bundle.putString("identity", identity);
                // Launched for a result so that a successful add triggers a reload in
                // onActivityResult.
                Start.start(HouseMembersActivity.this, ModifyHouseMembersActivity.class, bundle, toModify);
            }
        });
        // Only the bottom list handles delete, approve and edit taps; the top list has no listeners.
        otherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // Overwritten on every tap and used only within that tap.
            private CommunityBean.HouseInfoListBean.HouseMemberListBean bean;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_button:
                        bean = (CommunityBean.HouseInfoListBean.HouseMemberListBean) adapter.getData().get(position);
                        // From the branches below: 1 means approved and can be deleted, 0 means
                        // pending and opens the approve/reject dialog.
                        int auditStatus = bean.auditStatus;
                        // 只有审批成功的成员可删除
                        if (auditStatus == 1) {
                            // Rejected members (3) ignore the tap without a message.
                            deleteMembers(bean.houseMemberCode);
                        } else if (auditStatus == 0) {
                            // 待审核成员: 业主选择通过或驳回
                            final String code = bean.houseMemberCode;
                            // In this dialog btn_edit approves the member (status 1) and
                            // btn_delete rejects them (status 3); only approval also asks other
                            // screens to refresh communities.
                            operationSceneDialog = new OperationSceneDialog(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    operationSceneDialog.dismiss();
                                    if (v.getId() == R.id.btn_edit) {
                                        toConfirm(code, 1, true);
                                    } else if (v.getId() == R.id.btn_delete) {
                                        toConfirm(code, 3, false);
                                    }
                                }
                            }, OperationSceneDialog.HOUSE_MEMBERS);
                            operationSceneDialog.show();
                        }

                        break;
                }
            }
        });
        // Row taps open the edit screen by the viewer's identity: "1" may edit any row; "2" may
        // edit their own row or rows with identity "3" or "4"; "3" may edit their own row or rows
        // with identity "4"; anyone else may edit only their own row. Rows without a memberCode
        // are editable only by "1". For example, a viewer with identity "2" tapping another member
        // whose identity is "2" gets no response.
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CommunityBean.HouseInfoListBean.HouseMemberListBean bean = (CommunityBean.HouseInfoListBean.HouseMemberListBean) adapter.getData().get(position);
                // Assumes a current user exists and has a memberCode, since equals is called on
                // it.
                String curMemberCode = App.getInstance().getCurUser().memberCode;
                // 按身份查看 点击哪一条，修改哪一
                if ("1".equals(identity)) {
                    toModifyOther(bean);
                } else if ("2".equals(identity)) {
                    if (!TextUtils.isEmpty(bean.memberCode)) {
                        if (curMemberCode.equals(bean.memberCode) || "3".equals(bean.identity) || "4".equals(bean.identity)) {
                            toModifyOther(bean);
                        }
                    }
                } else if ("3".equals(identity)) {
                    if (!TextUtils.isEmpty(bean.memberCode)) {
                        if (curMemberCode.equals(bean.memberCode) || "4".equals(bean.identity)) {
                            toModifyOther(bean);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.memberCode)) {
                        if (curMemberCode.equals(bean.memberCode)) {
                            toModifyOther(bean);
                        }
                    }
                }
            }
        });
    }

    private void toModifyOther(CommunityBean.HouseInfoListBean.HouseMemberListBean bean) {
        Bundle bundle = new Bundle();
        // The whole member bean is passed as a Serializable extra, and the shared request code
        // makes a successful edit reload the lists.
        bundle.putSerializable("housememberlistbean", bean);
        Start.start(this, ModifyHouseMembersActivity.class, bundle, toModify);
    }

    /**
     * Shows the loading dialog, asks the server to remove the member, then hides the dialog and
     * reloads; the reload shows its own loading dialog.
     */
    private void deleteMembers(String houseMemberCode) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().removeHouseMember(houseMemberCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        gethouseInfo();
                    }
                }, new ErrorConsumer());
    }

    /**
     * auditStatus is 1 for approve and 3 for reject; isConfirm is true only on approve, which also
     * posts REFRESH_COMMUNITYS on the event bus after the reload starts.
     */
    private void toConfirm(String houseMemberCode, int auditStatus, boolean isConfirm) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().confirmHouse(houseMemberCode, auditStatus)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        gethouseInfo();
                        if (isConfirm) {
                            EventBusUtil.post(EventCode.REFRESH_COMMUNITYS);
                        }
                    }
                }, new ErrorConsumer());
    }

    /**
     * Fetches by the current user's phone plus the community and house codes, and reads only the
     * first community and its first house. An empty member list shows the no_data toast but leaves
     * the old rows and identity in place, while the header is still updated.
     */
    private void gethouseInfo() {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().getHouseInfo(App.getInstance().getCurUser().memberPhone, null, communitycode, buildinghouseCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<CommunityBean>>() {
                    @Override
                    public void onSuccess(List<CommunityBean> list) {
                        List<CommunityBean.HouseInfoListBean> houseInfoList = list.get(0).houseInfoList;
                        CommunityBean.HouseInfoListBean bean = houseInfoList.get(0);
                        if (bean.houseMemberList != null && bean.houseMemberList.size() > 0) {
                            dispatchData(bean);
                            // Runs after dispatchData, which does not depend on this field.
                            identity = findIdentity(bean);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.no_data));
                        }

                        tvBigCommunity.setText(list.get(0).communityName);
                        tvAddress.setText(bean.theirHouse);

                        LoadingDialogUtils.cancelLoadingDialog();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Scans members in order and returns the identity of the first one whose memberCode matches
     * the current user, skipping entries with a null code. For example, with [A(code null), B(code
     * "m7", identity "3")] and current user "m7", it returns "3". If no member matches, "1" is
     * returned, which gives the widest row-tap rights.
     */
    private String findIdentity(CommunityBean.HouseInfoListBean bean) {
        for (int i = 0; i < bean.houseMemberList.size(); i++) {
            if (bean.houseMemberList.get(i).memberCode != null) {
                if (App.getInstance().getCurUser().memberCode.equals(bean.houseMemberList.get(i).memberCode)) {
                    return bean.houseMemberList.get(i).identity;
                }
            }
        }

        return "1";
    }

    /**
     * Splits members into the top list (identity "1") and the bottom list (every other identity,
     * including null), keeping only audit statuses 0, 1 and 3. For example, [{identity "1", status
     * 1}, {"3", 0}, {"4", 2}] gives top [first], bottom [second], and the third appears in neither
     * list.
     */
    private void dispatchData(CommunityBean.HouseInfoListBean bean) {
        List<CommunityBean.HouseInfoListBean.HouseMemberListBean> houseMemberList = bean.houseMemberList;
        List<CommunityBean.HouseInfoListBean.HouseMemberListBean> owner = new ArrayList<>();
        List<CommunityBean.HouseInfoListBean.HouseMemberListBean> other = new ArrayList<>();

        // 得到当前登录用户在当前家庭的身份
        String curUserIdentity = App.getInstance().curUserIdentity(buildinghouseCode);

        for (int i = 0; i < houseMemberList.size(); i++) {
            if ("1".equals(houseMemberList.get(i).identity)) {
                if (houseMemberList.get(i).auditStatus == 0 || 1 == houseMemberList.get(i).auditStatus || 3 == houseMemberList.get(i).auditStatus) {
                    owner.add(houseMemberList.get(i));
                }
            } else {
                if (houseMemberList.get(i).auditStatus == 0 || 1 == houseMemberList.get(i).auditStatus || 3 == houseMemberList.get(i).auditStatus) {
                    other.add(houseMemberList.get(i));
                }
            }
        }

        // setNewData replaces each adapter's rows with these fresh lists, so rows left over from
        // an earlier fetch disappear.
        ownerAdapter.setNewData(owner);
        otherAdapter.setNewData(other);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from the add or edit screen reloads the lists; a cancel leaves
        // them unchanged.
        if (resultCode == RESULT_OK) {
            gethouseInfo();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_house_members;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

}
