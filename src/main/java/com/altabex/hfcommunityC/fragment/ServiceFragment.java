/*
 * Shows a set of service buttons whose clicks arrive in onViewClicked. Suggestion, lease and
 * repair open their activities only when isCertification finds the current community's auditStatus
 * equal to 1, and otherwise show a toast asking the user to wait for certification. The call
 * button also needs a stored current house; it then fetches that house's housekeeper and shows a
 * dialog with the returned avatar, name and phone. Visitors, smart and pay only show a fixed
 * toast. The housekeeper request is kept in subscribe so onDestroy can dispose of it.
 */
package com.altabex.hfcommunityC.fragment;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.FastRepairActivity;
import com.altabex.hfcommunityC.activity.HouseLeaseActivity;
import com.altabex.hfcommunityC.activity.SuggestionActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.HouseKeeperBean;
import com.altabex.hfcommunityC.dialog.CallHousekeeperDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.view.MyButtonView;

import io.reactivex.disposables.Disposable;

public class ServiceFragment extends BaseFragment {
    MyButtonView btnSuggest;
    MyButtonView btnVisitors;
    MyButtonView btnLease;
    MyButtonView btnCall;
    MyButtonView btnRepair;
    MyButtonView btnSmart;
    MyButtonView btnPay;
    private CallHousekeeperDialog callHousekeeperDialog;
    /**
     * Holds only the latest housekeeper request, since each call tap overwrites it.
     */
    private Disposable subscribe;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initLogic() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_suggest:
                if (isCertification()){
                    Start.start(this,SuggestionActivity.class);
                }else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_visitors:
                // This button and the smart and pay buttons open nothing and only show the same
                // fixed toast text.
                Toast.makeText(_mActivity, "尚未开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_lease:
                if (isCertification()){
                    Start.start(this,HouseLeaseActivity.class);
                }else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_call:
                // The server is only asked for the housekeeper once certification passes and a
                // certified house is stored.
                if (isCertification() && App.getInstance().getCurHouseInfo() != null){
                    getHouseKeeper();
                }else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }

                break;
            case R.id.btn_repair:
                if (isCertification()){
                    Start.start(this,FastRepairActivity.class);
                }else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_wait_certification_pass));
                }
                break;
            case R.id.btn_smart:
                Toast.makeText(_mActivity, "尚未开通", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_pay:
                Toast.makeText(_mActivity, "尚未开通", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Returns false when no current community is stored, so callers need no separate null check
     * for it.
     */
    public boolean isCertification(){
        return App.getInstance().getCurCommunity() != null
                && App.getInstance().getCurCommunity().auditStatus == 1;
    }
    private void getHouseKeeper() {
        // The house code comes from getCurHouseInfo, which the call branch has already checked for
        // null.
        subscribe = App.getApiService().getHouseKeeper(App.getInstance().getCurHouseInfo().buildingHouseCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<HouseKeeperBean>() {
                    @Override
                    public void onSuccess(HouseKeeperBean bean) {
                       // A new dialog is built for each successful response rather than reused.
                       callHousekeeperDialog = new CallHousekeeperDialog(_mActivity, bean.butlerHeadUri,
                                bean.butlerName, bean.butlerMobile);
                        callHousekeeperDialog.show();
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 离开后不再弹出管家对话框
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
