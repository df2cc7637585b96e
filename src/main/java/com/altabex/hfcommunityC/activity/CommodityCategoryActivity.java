/*
 * Lets the user pick a goods category and returns it to the caller as an activity result. initView
 * sets up a vertical list with an empty CategoryAdapter and requests the "goods_category"
 * dictionary asynchronously. Tapping a row returns that row's item id and text with RESULT_OK and
 * closes the screen. The list field holds the same items the adapter shows, so the click handler
 * can read the tapped item.
 */
package com.altabex.hfcommunityC.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.CategoryAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.DictionaryBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;

import java.util.List;

public class CommodityCategoryActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Null until the request succeeds, then the item list of the first dictionary returned.
     */
    private List<DictionaryBean.DictionaryItemListBean> list;
    private CategoryAdapter adapter;

    @Override
    public int getContentViewResId() {
        return R.layout.acitivity_commodity_category;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.commodity_categories));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(manager);
        // Starts with null data, so the list is empty until the response from getData arrives.
        adapter = new CategoryAdapter(null);
        recycle.setAdapter(adapter);

        getData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                // Position i indexes list, which holds the items given to the adapter, so the
                // extras match the tapped row.
                intent.putExtra("productItemId", list.get(i).dictionaryItemId);
                intent.putExtra("text", list.get(i).text);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getData() {
        App.getApiService()
                .getDictionaryList("goods_category")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DictionaryBean>>() {
                    @Override
                    public void onSuccess(List<DictionaryBean> data) {
                        // Only the first dictionary in the response is used; its item list feeds
                        // both the field and the adapter.
                        list = data.get(0).dictionaryItemList;
                        adapter.setNewData(data.get(0).dictionaryItemList);
                    }
                }, new ErrorConsumer());
    }

}
