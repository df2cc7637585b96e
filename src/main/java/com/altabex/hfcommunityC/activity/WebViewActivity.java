/*
 * Shows a pass card page whose URL arrives in the launching intent, and lets the user share that
 * URL. initView sets up the WebView with JavaScript and DOM storage, loads the URL, and makes the
 * toolbar's right text open a ShareDialog. The dialog's click handler either sends the URL to a
 * WeChat chat through the WeChat SDK or opens an SMS composer with the URL as the body. It then
 * dismisses itself. The dialog is built on first use and reused.
 */
package com.altabex.hfcommunityC.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    private String url;
    private ShareDialog shareDialog;
    IWXAPI WXapi;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The URL under "visitor_pass_card_url" is both the page loaded and the link that is
        // shared.
        url = extras.getString("visitor_pass_card_url");
    }
    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.pass_card));
        topBar.setRightText(mContext.getString(R.string.share));

        webview.getSettings().setJavaScriptEnabled(true);    //设置webview支持javascript脚本
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // Zoom controls and zoom support are all turned off, so the page stays at one scale.
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.loadUrl(url);

        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    private void wxRegister() {
        // The API object is created and registered with the same app id string each time the
        // WeChat option is chosen.
        WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WXapi.registerApp("YOUR_WECHAT_APP_ID");
        // If WeChat is not installed, a short toast is shown and nothing is sent.
        if (!WXapi.isWXAppInstalled()) {
            ToastUtils.showShort(mContext.getString(R.string.have_no_we_chat));
            return;
        }
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;

        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.title = mContext.getString(R.string.pass_card);
        localWXMediaMessage.description = "分享来的二维码通行证";
        // The launcher icon is PNG-encoded as the thumbnail, and the decoded bitmap is recycled
        // afterwards.
        localWXMediaMessage.thumbData = bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the current milliseconds; for a time of 123
        // it gives "webpage123".
        req.transaction = buildTransaction("webpage");
        req.message = localWXMediaMessage;
        // WXSceneSession sends the message to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXapi.sendReq(req);
    }

    private void showDialog() {
        // The dialog is built once, and later taps show the same instance.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.ll_wechat:
                            wxRegister();
                            break;
                        case R.id.ll_msg:
                            toMsg();
                            break;
                    }
                    // The dialog is dismissed after any click it reports, including ids that match
                    // neither case.
                    shareDialog.dismiss();
                }
            });
        }
        shareDialog.show();
    }
    private void toMsg() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body",url);
        // ACTION_VIEW with this MIME type opens a messaging app, and the body is prefilled from
        // the sms_body extra.
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond timestamp; otherwise the type is used as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling frees the bitmap's pixels, so callers must not use bmp afterwards when
        // needRecycle is true. Compression has already finished by this point.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close. Closing a ByteArrayOutputStream does not affect
        // data already taken.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
