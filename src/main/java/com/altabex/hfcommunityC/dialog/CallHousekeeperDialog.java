/*
 * Centered dialog showing a housekeeper's avatar, name and phone. The call button hands the number
 * to the dialer as a tel: URI and closes the dialog. Cancel or an outside touch just closes it.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.utils.GlideUtil;

/**
 * 联系管家: 显示头像, 姓名和电话, 点拨打打开拨号界面(ACTION_DIAL, 不直接拨出).
 */
public class CallHousekeeperDialog extends Dialog {

    public CallHousekeeperDialog(final Context context, String headUri, String name, final String mobile) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_housekeeper, null);
        GlideUtil.loadHead(context, view.findViewById(R.id.civ_head), headUri);
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_phone)).setText(mobile);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number, so no call permission is needed; mobile is
                // used as given, so 12345 becomes tel:12345.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                dismiss();
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }
}
