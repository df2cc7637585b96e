/*
 * Bottom-sheet picker with a single non-cyclic wheel of region names, loaded from string-array
 * resources. The confirm button reads the wheel position and passes the code and name at that same
 * index to the registered callback, then closes. Cancel and outside touches just close it.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.view.WheelView;

import java.util.Arrays;

/**
 * 选择地区: 一个省级行政区滚轮, 确定后回调地区代码和名称(100000 为全国).
 */
public class AddressDialog extends Dialog {

    public interface IcallBack {
        void callBack(String code, String address);
    }

    private IcallBack callBack;

    public AddressDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // codes and names are parallel arrays: index i of one must match index i of the other.
        // codes needs at least as many entries as names, or confirm throws on the last rows.
        final String[] codes = context.getResources().getStringArray(R.array.address_codes);
        final String[] names = context.getResources().getStringArray(R.array.address_names);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null);
        final WheelView wheel = WheelView.addTo(view.findViewById(R.id.ll_wheels));
        wheel.setCyclic(false);
        wheel.setItems(Arrays.asList(names));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = wheel.getCurrentItem();
                // With no callback set, confirm still dismisses but reports nothing.
                if (callBack != null) callBack.callBack(codes[i], names[i]);
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public void setCallBack(IcallBack callBack) {
        this.callBack = callBack;
    }
}
