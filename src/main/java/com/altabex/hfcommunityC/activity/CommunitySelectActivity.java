/*
 * Lets the user pick exactly one community from those in an area, then either returns it to the
 * caller or opens AuthenticationActivity with it. Communities are loaded for area code 100000 at
 * first, and again for each area chosen in an AddressDialog. Tapping a row toggles its isChoose
 * flag, and the toolbar's "next" action proceeds only when exactly one bean in nowList is flagged.
 * The which_from extra from the launch bundle decides whether the chosen bean goes back through
 * setResult ("myHouse") or forward as the "AuthenticationBean" extra.
 */
package com.altabex.hfcommunityC.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.CountryChooseAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.AddressDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;

import java.util.ArrayList;
import java.util.List;

public class CommunitySelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private LinearLayoutManager manager;
    private CountryChooseAdapter adapter;
    /**
     * The area code for the first load, before any area is chosen.
     */
    private int defaultCode = 100000;
    private AddressDialog addressDialog;
    /**
     * The beans currently shown; "next" counts the isChoose flags on these same objects.
     */
    private List<CommunityBean> nowList = new ArrayList<>();
    private String which_from;//从哪个页面跳转过来
    /**
     * Reset to 0 on both outcomes of the "next" handler, so each tap counts from scratch.
     */
    private int chooseCount = 0;//选择的小区个数

    @Override
    public int getContentViewResId() {
        return R.layout.activity_community_select;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        which_from = bundle.getString("which_from");
    }

    @Override
    public void initView() {
        super.initView();
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(manager);
        adapter = new CountryChooseAdapter(null);
        recycle.setAdapter(adapter);

        topBar.setToolBarTitle(mContext.getString(R.string.community_choose));
        topBar.setRightText(mContext.getString(R.string.next));

        topBar.setRightTextOnclick(new View.OnClickListener() {
            CommunityBean communityBean;
            @Override
            public void onClick(View view) {
                // Example: with three rows and two ticked, chooseCount becomes 2, a toast asks for
                // a single community and nothing is submitted.
                for (int i = 0; i < nowList.size(); i++) {
                    if (nowList.get(i).isChoose)
                    chooseCount ++;
                }
                if (chooseCount > 1 || chooseCount == 0){
                    chooseCount = 0;
                    ToastUtils.showShort(mContext.getString(R.string.ple_choose_single_community));
                    return;
                } else {
                    // When exactly one row is ticked this loop finds it and stores it in the
                    // listener's own communityBean field.
                    for (int i = 0; i < nowList.size(); i++) {
                        if (nowList.get(i).isChoose)
                            communityBean = nowList.get(i);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AuthenticationBean", communityBean);
                    chooseCount = 0;
                    // Only the exact string "myHouse" returns the bean to the caller and closes
                    // the screen; any other value opens AuthenticationActivity and leaves this
                    // screen open.
                    if (which_from.equals("myHouse")) {
                        Intent intent = new Intent();
                        intent.putExtra("communityBean", communityBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Start.start(CommunitySelectActivity.this, AuthenticationActivity.class, bundle);
                    }
                }
            }
        });

        // String.valueOf turns 100000 into "100000" for the request.
        getCommunityList(String.valueOf(defaultCode));
        tvChoose.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void getCommunityList(String areaCode) {
        App.getApiService().searchCommunityList(areaCode).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<CommunityBean>>() {
            @Override
            public void onSuccess(List<CommunityBean> data) {
                // On an empty result the empty view is shown and nowList is emptied, so a
                // community ticked in the area before can no longer be submitted.
                if (!ListUtils.isEmpty(data)) {
                    nowList = data;
                    recycle.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    adapter.setNewData(data);
                } else {
                    nowList = new ArrayList<>();
                    recycle.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }, new ErrorConsumer(R.string.request_failure));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Flips the tapped bean's isChoose; several rows can be ticked at once, and the
        // single-choice rule is enforced only by "next".
        CommunityBean bean = (CommunityBean) baseQuickAdapter.getItem(i);
        if (bean.isChoose) {
            bean.isChoose = false;
        } else {
            bean.isChoose = true;
        }
        // The same bean is stored back at i, then setNewData redraws from nowList so the tick
        // appears.
        nowList.set(i, bean);
        baseQuickAdapter.setNewData(nowList);
    }

    @Override
    public void onClick(View view) {
        // Each tap on tvChoose creates a new AddressDialog; its callback shows the chosen address
        // and reloads with that code, which replaces the list and clears any earlier ticks.
        addressDialog = new AddressDialog(mContext);
        addressDialog.show();
        addressDialog.setCallBack(new AddressDialog.IcallBack() {
            @Override
            public void callBack(String code, String address) {
                tvChoose.setText(address);
                getCommunityList(code);
            }
        });
    }
}
