/*
 * Shows the details of one visitor record passed in the launching intent. getBundleExtras reads
 * the serialized VisitorHistoryBean, and initView sets the toolbar title and copies the bean's
 * fields into the right-hand text of each ItemView row.
 */
package com.altabex.hfcommunityC.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.VisitorHistoryBean;
import com.altabex.hfcommunityC.view.ItemView;

public class VisitorMsgDetailActivity extends BaseActivity {

    @BindView(R.id.item_name)
    ItemView itemName;
    @BindView(R.id.item_phone)
    ItemView itemPhone;
    @BindView(R.id.item_car)
    ItemView itemCar;
    @BindView(R.id.item_address)
    ItemView itemAddress;
    @BindView(R.id.item_visit_time)
    ItemView itemVisitTime;
    @BindView(R.id.item_leave_time)
    ItemView itemLeaveTime;
    @BindView(R.id.item_effective)
    ItemView itemEffective;

    private VisitorHistoryBean bean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // setData reads fields of this bean, so the launching intent must carry it under the key
        // "visitor_history_bean".
        bean= (VisitorHistoryBean) extras.getSerializable("visitor_history_bean");

    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.visitor_detail));
        setData();
    }

    private void setData(){
        itemName.setRightTitle(bean.visitorName);
        itemPhone.setRightTitle(bean.phoneNo);
        // A missing or empty plate number leaves the car row's right title as the layout set it,
        // instead of writing empty text.
        if (bean.plateNo!=null&& !TextUtils.isEmpty(bean.plateNo)){
            itemCar.setRightTitle(bean.plateNo);
        }
        itemAddress.setRightTitle(bean.receptionistAddress);
        itemVisitTime.setRightTitle(bean.visitStartTime);
        itemLeaveTime.setRightTitle(bean.visitEndTime);
        // validNumber is turned into text with String.valueOf before it is shown.
        itemEffective.setRightTitle(String.valueOf(bean.validNumber));

    }


    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.acitivity_visitor_history_detail;
    }
}
