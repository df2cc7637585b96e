/*
 * Lets the user choose filter options for a product list and returns them as an activity result.
 * The starting values arrive as the extras isNew, price and dictionaryItemId. initView applies the
 * new-items toggle and the price boxes from them at once, while the category list loads
 * asynchronously and the matching category is ticked when it arrives. Button taps go through
 * onViewClicked and category taps go through the adapter listener. The state lives in isAllNew,
 * priceCount and the isCheck flags of dictionaryItemList, and tv_filter packs it into a result
 * Intent under the same three keys before finishing.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.ProductFilterAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.DictionaryBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.view.FlowLayoutManager;
import com.altabex.hfcommunityC.view.SpaceItemDecoration;

import java.util.List;

public class FriendsSecondFilterActivity extends BaseActivity {


    /**
     * These view fields are package-private so the binding class in this package can assign them;
     * they are null before binding and after unbind.
     */
    CheckedTextView ctAllNew;
    CheckedTextView ctDown;
    CheckedTextView ctMiddle;
    CheckedTextView ctMax;
    RecyclerView recycle;
    TextView tvReset;
    TextView tvFilter;
    /**
     * 是否全部新品
     */
    private boolean isnew_data;
    /**
     * 商品分类
     */
    private String dictionaryItemId;
    /**
     * 价格要求，0不限制
     */
    private int price_data;

    /**
     * Current state of the new-items toggle; initData starts it from isnew_data, and it is what
     * tv_filter returns.
     */
    private boolean isAllNew = false;

    /**
     * Selected price band: 0 means no limit, and 1, 2 and 3 correspond to ctDown, ctMiddle and
     * ctMax.
     */
    private int priceCount = 0;

    private ProductFilterAdapter adapter;

    /**
     * Null until the category request succeeds. The same list reference is given to the adapter,
     * so changes to isCheck appear once the adapter is notified.
     */
    private List<DictionaryBean.DictionaryItemListBean> dictionaryItemList;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        isnew_data = extras.getBoolean("isNew", false);
        price_data = extras.getInt("price", 0);
        dictionaryItemId = extras.getString("dictionaryItemId");
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_second_filter;
    }

    @Override
    public void initView() {
        super.initView();

        topBar.setToolBarTitle(mContext.getString(R.string.filter));

        adapter = new ProductFilterAdapter(R.layout.text, null);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(CommonUtils.dip2px(10));
        recycle.addItemDecoration(spaceItemDecoration);
        recycle.setLayoutManager(flowLayoutManager);
        recycle.setAdapter(adapter);

        // The request only starts here; checkHadType runs later in onSuccess, whereas initData
        // applies the other two settings immediately.
        getProductList();
        initData();
        initListener();
    }

    private void initData() {
        if (isnew_data) {
            ctAllNew.setChecked(true);
            isAllNew = true;
        }
        // Copying price_data means a price of 0 leaves every price box unchecked.
        priceCount = price_data;
        setPriceCount();
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DictionaryBean.DictionaryItemListBean item = (DictionaryBean.DictionaryItemListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv:
                        // The tapped item's state is read before clearProductType unchecks every
                        // item, so at most one category is checked and a second tap unchecks it.
                        boolean isCheck = item.isCheck;
                        clearProductType(dictionaryItemList);
                        if (isCheck) {
                            item.isCheck = false;
                        } else {
                            item.isCheck = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void getProductList() {
        App.getApiService().getDictionaryList("goods_category")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DictionaryBean>>() {
                    @Override
                    public void onSuccess(List<DictionaryBean> list) {
                        dictionaryItemList = list.get(0).dictionaryItemList;
                        // Only the first dictionary returned is used as the category list.
                        adapter.setNewData(list.get(0).dictionaryItemList);
                        checkHadType(list.get(0).dictionaryItemList);
                    }
                }, new ErrorConsumer());
    }

    private void checkHadType(List<DictionaryBean.DictionaryItemListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // An empty or null incoming id matches nothing, so no category starts checked.
            if (!TextUtils.isEmpty(dictionaryItemId) && dictionaryItemId.equals(list.get(i).dictionaryItemId)) {
                list.get(i).isCheck = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ct_all_new:
                if (isAllNew) {
                    ctAllNew.setChecked(false);
                    isAllNew = false;
                } else {
                    ctAllNew.setChecked(true);
                    isAllNew = true;
                }

                break;
            case R.id.ct_down:
                // Tapping the selected band clears it to 0; tapping another selects that band.
                // Example: with priceCount 2, ct_down sets 1, cleanPrice unchecks all three, and
                // setPriceCount checks ctDown.
                if (priceCount == 1) {
                    priceCount = 0;
                } else {
                    priceCount = 1;
                }
                cleanPrice();
                setPriceCount();
                break;
            case R.id.ct_middle:
                if (priceCount == 2) {
                    priceCount = 0;
                } else {
                    priceCount = 2;
                }
                cleanPrice();
                setPriceCount();
                break;
            case R.id.ct_max:
                if (priceCount == 3) {
                    priceCount = 0;
                } else {
                    priceCount = 3;
                }
                cleanPrice();
                setPriceCount();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_filter:
                // getChooseItem never returns null, so isCheck can be read even when nothing is
                // chosen or the list never loaded.
                DictionaryBean.DictionaryItemListBean productType = getChooseItem(dictionaryItemList);
                Intent intent = new Intent();
                intent.putExtra("isNew", isAllNew);
                intent.putExtra("price", priceCount);
                if (productType.isCheck) {
                    intent.putExtra("dictionaryItemId", productType.dictionaryItemId);
                } else {
                    // No chosen category is sent back as an empty string rather than a missing
                    // extra.
                    intent.putExtra("dictionaryItemId", "");
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Returns the first item whose isCheck is set, otherwise a new blank item.
     */
    private DictionaryBean.DictionaryItemListBean getChooseItem(List<DictionaryBean.DictionaryItemListBean> list) {
        // the category list is still null when loading it failed
        if (list == null) {
            return new DictionaryBean.DictionaryItemListBean();
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                return list.get(i);
            }
        }
        return new DictionaryBean.DictionaryItemListBean();
    }

    private void reset() {
        isAllNew = false;
        ctAllNew.setChecked(false);

        priceCount = 0;
        cleanPrice();

        // The categories are cleared only when they have loaded; setNewData with the same list
        // redraws them.
        if (dictionaryItemList != null && dictionaryItemList.size() > 0) {
            for (int i = 0; i < dictionaryItemList.size(); i++) {
                dictionaryItemList.get(i).isCheck = false;
            }
            adapter.setNewData(dictionaryItemList);
        }
    }

    private void clearProductType(List<DictionaryBean.DictionaryItemListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = false;
        }
        adapter.notifyDataSetChanged();
    }

    private void cleanPrice() {
        ctDown.setChecked(false);
        ctMiddle.setChecked(false);
        ctMax.setChecked(false);
    }

    /**
     * Only checks boxes and never unchecks them, so callers clear first; initData can skip that
     * because every box starts unchecked.
     */
    private void setPriceCount() {
        if (priceCount == 1) {
            ctDown.setChecked(true);
        } else if (priceCount == 2) {
            ctMiddle.setChecked(true);
        } else if (priceCount == 3) {
            ctMax.setChecked(true);
        }
    }
}
