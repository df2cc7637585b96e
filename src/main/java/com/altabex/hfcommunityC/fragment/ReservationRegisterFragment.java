/*
 * Collects a visitor booking on a form of item views, checks each required field, sends the
 * booking to the API and opens the returned pass in a web view. Clicks from the bound views arrive
 * in onViewClicked, which opens the gender, address, effective-time and date pickers. Their
 * callbacks write the fields that the generate branch later checks: gender, buildingHouseCode,
 * startTime, endTime and effecttive_time. The visit time must be set before the leave time, and
 * setting a new visit time clears the leave time. Choosing an address also finds the current
 * user's member code and name in that house, which generate sends with the request.
 */
package com.altabex.hfcommunityC.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.WebViewActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.GenderChooseDialog;
import com.altabex.hfcommunityC.dialog.OnlyAddressListDialog;
import com.altabex.hfcommunityC.dialog.VisitTimeDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.view.ItemEditView;
import com.altabex.hfcommunityC.view.ItemView;
import com.altabex.hfcommunityC.view.PickerViewTime;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The view fields below are assigned by the generated binding class, so they stay package-private
 * and are null again after its unbind runs.
 */
public class ReservationRegisterFragment extends BaseFragment {


    ItemEditView itemVisitorName;
    ItemView itemGender;
    ItemEditView itemVisitorPhone;
    ItemEditView itemVisitorCar;
    ItemEditView itemVisitorNumber;
    ItemEditView itemOtherVisitorName;
    ItemView itemVisitToAddress;
    ItemView itemVisitorTime;
    ItemView itemLeaveTime;
    ItemView itemEffectiveTime;
    TextView tvGenerate;
    private GenderChooseDialog genderChooseDialog;
    /**
     * 0 means not chosen; showGenderChoose sets 1 for male and 2 for female, and the generate
     * branch refuses 0.
     */
    private int gender = 0;
    /**
     * Empty until an address is picked; the generate branch refuses it while empty, and
     * getHouseMemberCode matches houses against it.
     */
    private String buildingHouseCode = "";
    /**
     * startDate and endDate keep the picked instants for toWebView to format and measure, while
     * startTime and endTime hold the GMT strings sent to the server.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Rebuilt by every showTime call and set to null when the picker is cancelled.
     */
    private PickerViewTime pickerViewTime;
    /**
     * Null until a visit time is picked; the leave-time click checks it before opening the picker.
     */
    private String startTime;
    private String endTime;
    private OnlyAddressListDialog onlyAddressListDialog;
    /**
     * Set by getHouseMemberCode and left unchanged when no member of the chosen house matches the
     * current user.
     */
    private String houseMemberCode;
    private VisitTimeDialog visitTimeDialog;
    /**
     * 0 until a row of VisitTimeDialog is tapped; the four rows map to 1 through 4.
     */
    private int effecttive_time = 0;
    private String houseMemberName;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reservation_register;
    }

    @Override
    protected void initLogic() {
        itemVisitorNumber.setRightStyleOnlyNumber();
        // The visitor number text is later parsed with Integer.valueOf in generate.
        itemVisitorPhone.setRightStyleOnlyNumber();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_gender:
                showGenderChoose();
                break;
            case R.id.item_effective_time:
                // The dialog is built on the first tap and reused; each row stores its number in
                // effecttive_time, shows that row's label text and closes the dialog.
                if (visitTimeDialog == null) {
                    visitTimeDialog = new VisitTimeDialog(_mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_one:
                                    effecttive_time = 1;
                                    itemEffectiveTime.setRightTitle(visitTimeDialog.getOne());
                                    break;
                                case R.id.tv_two:
                                    effecttive_time = 2;
                                    itemEffectiveTime.setRightTitle(visitTimeDialog.getTwo());
                                    break;
                                case R.id.tv_three:
                                    effecttive_time = 3;
                                    itemEffectiveTime.setRightTitle(visitTimeDialog.getThree());
                                    break;
                                case R.id.tv_four:
                                    effecttive_time = 4;
                                    itemEffectiveTime.setRightTitle(visitTimeDialog.getFour());
                                    break;
                            }
                            visitTimeDialog.dismiss();
                        }
                    }, 1);
                }
                visitTimeDialog.show();
                break;
            case R.id.item_visit_to_address:
                showAddressChoose();
                break;
            case R.id.item_visitor_time:
                // showTime builds a new picker and its listener, so it has to run before show; 1
                // makes the pick set the visit time.
                showTime(1);
                pickerViewTime.show();
                break;
            case R.id.item_leave_time:
                // compareTime subtracts startDate, which is set together with startTime, so the
                // leave picker opens only after a visit time exists.
                if (startTime != null) {
                    showTime(2);
                    pickerViewTime.show();
                } else {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_start_time));
                }
                break;
            case R.id.tv_generate:
                // Checks run in form order and stop at the first failure, so one tap shows at most
                // one toast; the car field is not checked here and may be sent empty.
                if (TextUtils.isEmpty(itemVisitorName.getRightTitle())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_name));
                    return;
                }
                if (gender == 0) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_gender));
                    return;
                }
                if (TextUtils.isEmpty(itemVisitorPhone.getRightTitle())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_visitor_phone));
                    return;
                }
                if (TextUtils.isEmpty(itemVisitorNumber.getRightTitle())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_visitor_number));
                    return;
                }
                if (TextUtils.isEmpty(itemOtherVisitorName.getRightTitle())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_other_visitor_name));
                    return;
                }
                if (TextUtils.isEmpty(buildingHouseCode)) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_address));
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_start_time));
                    return;
                }
                if (TextUtils.isEmpty(endTime)){
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_end_time));
                    return;
                }
                if (effecttive_time == 0){
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_effective_number));
                    return;
                }
                generate();
                break;
        }
    }


    /**
     * Shows a loading dialog and posts every form value; on success it cancels the dialog and
     * hands the server's string to toWebView, while errors go to ErrorConsumer.
     */
    private void generate() {
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService().visitorReservation(App.getInstance().getCurCommunityId()
                , App.getInstance().getCurUser().memberCode, houseMemberCode,houseMemberName,
                buildingHouseCode, itemVisitToAddress.getRightTitle(), startTime, endTime,
                itemVisitorName.getRightTitle(), gender, itemVisitorPhone.getRightTitle(),
                effecttive_time, Integer.valueOf(itemVisitorNumber.getRightTitle()),
                itemOtherVisitorName.getRightTitle(), itemVisitorCar.getRightTitle())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String qrMsg) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        toWebView(qrMsg );
                    }
                }, new ErrorConsumer());
    }

    /**
     * Builds the share link from the community name plus the pass-card label, the visit span
     * formatted as month, day, hour and minute joined by "~", the span length from CommonUtils,
     * the chosen effective-count label and the server string, then opens WebViewActivity with it
     * under the key visitor_pass_card_url.
     */
    private void toWebView(String qrMsg) {
        String visitTime = CommonUtils.dateFormat("MM月dd日 HH:mm").format(startDate) + "~" + CommonUtils.dateFormat("MM月dd日 HH:mm").format(endDate);
        String timedifference = CommonUtils.getTimedifference(startDate, endDate);
        String link = "http://passcard.example/share/rqcode.html?title="+App.getInstance().getCurCommunity().communityName+_mActivity.getString(R.string.pass_card)+
                "&visittime="+visitTime+
                "&effectivetime="+timedifference+
                "&effectivenumber="+itemEffectiveTime.getRightTitle()+
                "&qrmsg="+qrMsg;
        Bundle bundle = new Bundle();
        bundle.putString("visitor_pass_card_url", link);
        Start.start(this, WebViewActivity.class, bundle);
    }

    /**
     * i selects the target: 1 sets the visit (start) time, 2 sets the leave time. The picker
     * opens on now. Selection is limited to the current year.
     */
    private void showTime(int i) {
        // A fresh picker replaces any earlier one on each call, and it opens on the current month,
        // day, hour and minute.
        pickerViewTime = new PickerViewTime(_mActivity, PickerViewTime.Type.MONTH_DAY_HOUR_MIN);
        Calendar now = Calendar.getInstance();
        pickerViewTime.setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        pickerViewTime.setTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        pickerViewTime.setCyclic(false);
        pickerViewTime.setCancelable(true);
        pickerViewTime.setLable(_mActivity, false, true, true, true, true);
        pickerViewTime.setOnTimeSelectListener(new PickerViewTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // A visit-time pick stores the Date and a GMT-formatted string, so the text sent
                // to the server does not depend on the device's time zone.
                if (i == 1) {
                    // 换了到访时间, 之前的离开时间要重新选
                    endTime = null;
                    itemLeaveTime.setRightTitleEmpty();
                    startDate = date;
                    SimpleDateFormat sdf_Us = CommonUtils.dateUsFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'");
                    sdf_Us.setTimeZone(TimeZone.getTimeZone("GMT"));
                    startTime = sdf_Us.format(date);
                    // The form shows the device's local format, while the server receives the GMT
                    // string built above.
                    itemVisitorTime.setRightTitle(date.toLocaleString());
                } else if (i == 2)
                    compareTime(date);
                // These logs only print the same date in three formats and change no state.
                Log.i("Constraints", "onTimeSelect: " + date.toString());
                Log.i("Constraints", "onTimeSelect: " + date.toLocaleString());
                Log.i("Constraints", "onTimeSelect: " + date.toGMTString());
            }
        });
        pickerViewTime.setOnCancelListener(new PickerViewTime.OnCancelListener() {
            @Override
            public void onCancelSelect(boolean isCancel) {
                // Dropping the reference costs nothing, because the next tap on a time item builds
                // a new picker through showTime.
                pickerViewTime = null;
            }
        });
    }

    /**
     * Worked numbers for the bounds: with a visit at 10:00, a pick at 10:06 gives 360000 ms and is
     * refused because the test is strictly greater, 10:07 gives 420000 ms and is stored, and
     * exactly one day later gives 86400000 ms and is refused. A pick before the visit gives a
     * negative difference and is refused too. A refused pick only shows a toast and leaves endTime
     * and endDate as they were.
     */
    private void compareTime(Date date) {

        // the leave time has to be more than 6 minutes and less than a day after the visit time
        if (date.getTime() - startDate.getTime() > 360000 && date.getTime() - startDate.getTime() < 86400000) {
            SimpleDateFormat sdf_Us = CommonUtils.dateUsFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'");
            sdf_Us.setTimeZone(TimeZone.getTimeZone("GMT"));
            endTime = sdf_Us.format(date);
            endDate = date;
            itemLeaveTime.setRightTitle(date.toLocaleString());
        } else {
            ToastUtils.showShort(_mActivity.getString(R.string.time_interval));
        }
    }

    private void showAddressChoose() {
        // The list of houses with auditStatus 1 is captured when the dialog is first built and
        // reused on later opens.
        if (onlyAddressListDialog == null) {
            List<CommunityBean.HouseInfoListBean> houseInfoList = App.getInstance().getCurCommunity().houseInfoList;
            List<CommunityBean.HouseInfoListBean> houselist = new ArrayList<>();
            for (int i = 0; i < houseInfoList.size(); i++) {
                if (houseInfoList.get(i).auditStatus == 1) {
                    houselist.add(houseInfoList.get(i));
                }
            }
            onlyAddressListDialog = new OnlyAddressListDialog(_mActivity, houselist);
            onlyAddressListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommunityBean.HouseInfoListBean houseInfoListBean = (CommunityBean.HouseInfoListBean) adapter.getItem(position);
                    // The label shown is the first member's theirHouse, and buildingHouseCode must
                    // be set before getHouseMemberCode runs because that method matches against
                    // it.
                    itemVisitToAddress.setRightTitle(houseInfoListBean.houseMemberList.get(0).theirHouse);
                    buildingHouseCode = houseInfoListBean.buildingHouseCode;
                    onlyAddressListDialog.dismiss();
                    getHouseMemberCode();
                }
            });
        }
        onlyAddressListDialog.show();
    }

    /**
     * Scans every house whose code equals buildingHouseCode and every member in it whose
     * memberCode equals the current user's; when several match, the last one wins.
     */
    private void getHouseMemberCode() {
        CommunityBean curCommunity = App.getInstance().getCurCommunity();
        for (int i = 0; i < curCommunity.houseInfoList.size(); i++) {
            if (buildingHouseCode.equals(curCommunity.houseInfoList.get(i).buildingHouseCode)) {
                for (int j = 0; j < curCommunity.houseInfoList.get(i).houseMemberList.size(); j++) {
                    // The isEmpty test skips members that have no memberCode before the equals
                    // comparison.
                    if (!TextUtils.isEmpty(curCommunity.houseInfoList.get(i).houseMemberList.get(j).memberCode)
                            && App.getInstance().getCurUser().memberCode.equals(curCommunity.houseInfoList.get(i).houseMemberList.get(j).memberCode)) {
                        houseMemberCode = curCommunity.houseInfoList.get(i).houseMemberList.get(j).houseMemberCode;
                        houseMemberName = curCommunity.houseInfoList.get(i).houseMemberList.get(j).memberName;
                    }
                }
            }
        }
    }

    private void showGenderChoose() {
        // Built on the first tap and reused; a tap on neither option only closes the dialog and
        // leaves gender unchanged.
        if (genderChooseDialog == null) {
            genderChooseDialog = new GenderChooseDialog(_mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_female:
                            gender = 2;
                            itemGender.setRightTitle(getString(R.string.female));
                            break;
                        case R.id.tv_male:
                            gender = 1;
                            itemGender.setRightTitle(getString(R.string.male));
                            break;
                    }
                    genderChooseDialog.dismiss();
                }
            });
        }
        genderChooseDialog.show();
    }
}
