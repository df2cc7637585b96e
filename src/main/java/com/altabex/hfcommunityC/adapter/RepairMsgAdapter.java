/*
 * Binds repair records to the shared message row: a type label built from the category and fault
 * names, a status text, the creation time, and the address above the description.
 */
package com.altabex.hfcommunityC.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.RepairHistoryBean;

import java.util.List;

/**
 * 报修记录：报修类型、状态、提交时间、地址和描述。
 */
public class RepairMsgAdapter extends BaseQuickAdapter<RepairHistoryBean, BaseViewHolder> {

    public RepairMsgAdapter(List<RepairHistoryBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairHistoryBean item) {
        // 个人报修带故障名，公共报修只有类型名
        String type = item.category == null ? "" : item.category.typeName;
        if (item.categoryFault != null && item.categoryFault.getFaultName() != null) {
            type = type + " " + item.categoryFault.getFaultName();
        }
        helper.setText(R.id.tv_title, type);
        //repairStatus 0 =待处理 1=已处理 其他=已完成
        helper.setText(R.id.tv_status, item.repairStatus == 0 ? mContext.getString(R.string.pending)
                : item.repairStatus == 1 ? mContext.getString(R.string.processed) : mContext.getString(R.string.completed));
        helper.setText(R.id.tv_time, item.createTime);
        // The address and description go on separate lines; string concatenation turns a null
        // field into the text "null".
        helper.setText(R.id.tv_body, item.repairAddress + "\n" + item.content);
    }
}
