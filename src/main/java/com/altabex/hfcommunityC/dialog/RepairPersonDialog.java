/*
 * Two-wheel bottom sheet for choosing a repair category and then a fault within it. The categories
 * come from the caller. getFaults fills the fault wheel asynchronously whenever the category wheel
 * moves, and once for the first category on creation. The faults field mirrors the fault wheel's
 * items: it is cleared before each request and replaced only by a reply for the category still
 * selected.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.FaultTypeBean;
import com.altabex.hfcommunityC.bean.ServiceClassificationBean;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人报修的故障类型: 左边分类滚轮, 右边该分类下的故障(选分类时向服务器取).
 * 确定后回调 (分类id, 故障id, 故障名); 分类下没有故障时故障id为null, 名称用分类名.
 */
public class RepairPersonDialog extends Dialog {

    public interface IcallBack {
        void callBack(String id, String fId, String name);
    }

    private IcallBack callBack;
    private final List<ServiceClassificationBean> categories;
    private List<FaultTypeBean> faults = new ArrayList<>();
    private final WheelView wvCategory, wvFault;

    public RepairPersonDialog(Context context, List<ServiceClassificationBean> list) {
        super(context, R.style.ActionSheetDialogStyle);
        // A null list is treated as empty. Confirm then only dismisses, and getFaults(0) returns
        // before making any request.
        categories = list == null ? new ArrayList<ServiceClassificationBean>() : list;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null);
        LinearLayout llWheels = view.findViewById(R.id.ll_wheels);
        wvCategory = addWheel(llWheels);
        wvFault = addWheel(llWheels);
        List<String> names = new ArrayList<>();
        for (ServiceClassificationBean bean : categories) names.add(bean.typeName);
        wvCategory.setItems(names);
        wvCategory.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                getFaults(index);
            }
        });
        // Requests faults for the first category, so the fault wheel has items at start.
        getFaults(0);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null && !categories.isEmpty()) {
                    ServiceClassificationBean category = categories.get(wvCategory.getCurrentItem());
                    // faults is empty if confirm comes before the reply, or if the category has no
                    // faults. For example, category id 7 named Plumbing then yields (7, null,
                    // Plumbing).
                    FaultTypeBean fault = faults.isEmpty() ? null : faults.get(wvFault.getCurrentItem());
                    callBack.callBack(category.repairCategoryId, fault == null ? null : fault.categoryFaultId,
                            fault == null ? category.typeName : fault.faultName);
                }
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = WheelView.addTo(parent);
        wheel.setCyclic(false);
        return wheel;
    }

    /**
     * 取分类下的故障列表. 回来时分类已换就丢弃.
     */
    private void getFaults(final int index) {
        // Clearing first means a confirm made while the request is in flight never pairs the new
        // category with the previous category's faults.
        faults = new ArrayList<>();
        wvFault.setItems(new ArrayList<String>());
        // Guards positions with no category, including index 0 on an empty list.
        if (index >= categories.size()) return;
        // The category's repairCategoryId and the current community id select the faults. On
        // failure the error consumer gets the request_failure string and the wheel stays empty.
        App.getApiService().getFaultTypeTwo(1, 100, categories.get(index).repairCategoryId,
                App.getInstance().getCurCommunityId(), 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FaultTypeBean>>() {
                    @Override
                    public void onSuccess(List<FaultTypeBean> data) {
                        // A null body leaves the fault wheel empty, as it was cleared above.
                        if (data == null || index != wvCategory.getCurrentItem()) return;
                        faults = data;
                        List<String> names = new ArrayList<>();
                        for (FaultTypeBean bean : data) names.add(bean.faultName);
                        wvFault.setItems(names);
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    public void setCallBack(IcallBack callBack) {
        this.callBack = callBack;
    }
}
