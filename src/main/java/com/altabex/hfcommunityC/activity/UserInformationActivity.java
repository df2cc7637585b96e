/*
 * Shows the signed-in user's profile from the app-wide current user and lets them change the
 * avatar, nickname, gender and password, or log out. Clicks arrive in onViewClicked, which opens a
 * dialog or starts a request. Nickname, gender and avatar changes all end in updateUserInfo, which
 * sends the profile to the server and, on success, updates both the row on screen and the shared
 * current user. An avatar change runs as a chain: permission check, choice of source, TakePhoto
 * capture or pick with a square crop and compression, then takeSuccess uploads the compressed file
 * and passes the returned URL on. TakePhoto needs the activity to forward onCreate,
 * onSaveInstanceState and onActivityResult to it.
 */
package com.altabex.hfcommunityC.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.dialog.ChangeSecretDialog;
import com.altabex.hfcommunityC.dialog.EditDialog;
import com.altabex.hfcommunityC.dialog.GenderChooseDialog;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.GlideUtil;
import com.altabex.hfcommunityC.view.ItemView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInformationActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private static final int RC_PERM = 123;
    /**
     * All three must be granted for hasPermission to pass; if any is missing, openCameraTask
     * requests the whole set.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Creates the TakePhoto instance lazily, once. The proxy from TakePhotoInvocationHandler
     * routes calls through invoke below, so permissions are checked before a capture or pick runs,
     * and results come back to this activity's takeSuccess, takeFail and takeCancel.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    ImageView ivPhoto;
    ItemView itemName;
    ItemView itemIdCard;
    ItemView itemNickName;
    ItemView itemGender;
    ItemView itemPhone;
    ItemView itemChangeSecret;
    TextView tvLogout;
    /**
     * The same object read from App in initView; updateUserInfo edits it in place and stores it
     * back as the current user.
     */
    private User curUser;
    private GenderChooseDialog genderChooseDialog;
    private EditDialog nickDialog;
    private ChangeSecretDialog changeSecretDialog;
    OperationSceneDialog operationSceneDialog;
    private TakePhoto takePhoto;
    /**
     * Kept when invoke reports a pending permission, so onRequestPermissionsResult can resume the
     * waiting TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved output file and crop settings before the superclass does
        // its own creation.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 拍照或选图时页面可能被回收, 存下 TakePhoto 的输出文件和裁剪参数
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.user_information));
        curUser = App.getInstance().getCurUser();
        GlideUtil.load(mContext, ivPhoto, curUser.memberPicUrl);
        itemName.setRightTitle(curUser.memberName);
        // Masks IDs of 18 or more characters: the ten characters at indices 4 to 13 become four
        // asterisks, so an 18-character number shows its first four characters, ****, and its last
        // four, twelve characters in all. Shorter values show unmasked.
        if(curUser.memberCertificateNo.length() >= 18){
            StringBuilder str = new StringBuilder(curUser.memberCertificateNo);
            str.replace(4,14,"****");
            itemIdCard.setRightTitle(str.toString());
        }else{
            itemIdCard.setRightTitle(curUser.memberCertificateNo);
        }
        itemNickName.setRightTitle(curUser.memberUsername);
        // An empty sex shows a blank row. "1" shows male and any other value shows female, the
        // same mapping updateUserInfo uses after a change.
        if(!"".equals(curUser.memberSex)){
            itemGender.setRightTitle(curUser.memberSex.equals("1")?mContext.getString(R.string.male):mContext.getString(R.string.female));
        }else{
            itemGender.setRightTitle("");
        }
        itemPhone.setRightTitle(curUser.memberPhone);
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.acitivity_user_information;
    }

    /**
     * Click target for the six views bound in the binding class. item_phone is among them but has
     * no case, so its click does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                openCameraTask();
                break;
            case R.id.item_nick_name:
                setNickNameShow();
                break;
            case R.id.item_gender:
                setGender();
                break;
            case R.id.item_change_secret:
                changePsd();
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    private void changePsd() {
        // A new dialog is built on every call. Any button closes it; only tv_confirm with both
        // fields filled sends a request, and an empty field just shows a hint toast.
        changeSecretDialog = new ChangeSecretDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.tv_confirm){
                    if(TextUtils.isEmpty(changeSecretDialog.getOldPsdText()) || TextUtils.isEmpty(changeSecretDialog.getNewPsdText())){
                        ToastUtils.showShort(mContext.getString(R.string.ple_set_psd));
                    }else{
                        setPsd(changeSecretDialog.getOldPsdText(),changeSecretDialog.getNewPsdText());
                    }
                }
                changeSecretDialog.dismiss();
            }
        });
        changeSecretDialog.show();
    }

    /**
     * On success the new password is written into the stored current user. Later updateUserInfo
     * calls copy the password from that stored user, so they keep it.
     */
    private void setPsd(String oldPsd,final String newPsd) {
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().changePsd(oldPsd,newPsd)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(mContext.getString(R.string.modify_success));
                        User user = App.getInstance().getCurUser();
                        user.setPassword(newPsd);
                        App.getInstance().setCurUser(user);
                    }
                }, new ErrorConsumer());
    }

    private void setGender() {
        genderChooseDialog = new GenderChooseDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male sends "1" and female "2". A click on any other view leaves the map empty,
                // so nothing is sent, but the dialog still closes.
                HashMap<String, String> value = new HashMap<>();
                switch (v.getId()) {
                    case R.id.tv_male:
                        value.put("memberSex", "1");
                        break;
                    case R.id.tv_female:
                        value.put("memberSex", "2");
                        break;
                }
                if (!value.isEmpty()) updateUserInfo(value, "gender");
                genderChooseDialog.dismiss();

            }
        });
        genderChooseDialog.show();
    }

    private void setNickNameShow() {
        // Built once and reused, so the dialog receives the nickname only when it is built, on
        // first opening.
        if (nickDialog == null) {
            nickDialog = new EditDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_confirm) {
                        HashMap<String, String> value = new HashMap<>();
                        // The text is sent as typed, even if it is empty.
                        value.put("memberUsername", nickDialog.getInputText());
                        updateUserInfo(value, "nickName");
                    }
                    nickDialog.dismiss();
                }
            }, curUser.memberUsername, mContext.getString(R.string.nick_name));
        }
        nickDialog.show();
    }

    private void logout () {
        // The loading dialog closes and App.logout runs only after a successful response.
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().logout().compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialogUtils.cancelLoadingDialog();
                App.logout(mContext);
            }
        }, new ErrorConsumer());
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before each proxied operation. WAIT means a permission request is
        // now pending, so the parameters are kept and the operation is replayed from
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's own handling runs after the superclass has seen the result;
        // handlePermissionsResult uses the stored invokeParam to carry on with the waiting capture
        // or pick.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logged. The rerun of openCameraTask after a grant comes from its
        // @AfterPermissionGranted annotation.
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }


    /**
     * 判断权限
     */
    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(mContext, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results go to TakePhoto first, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EasyPermissions calls this method again once every permission requested with RC_PERM is
     * granted, so after granting, the user sees the source dialog without tapping again.
     */
    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {
        if (hasPermission()) {
            showChoosePicDialog();
        } else {
            // Ask for the camera and storage permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera_read_write),
                    RC_PERM,
                    PERMISSIONS);
        }
    }

    private void showChoosePicDialog() {
        // The dialog is built once and reused. btn_edit opens the camera and btn_delete the
        // gallery, and any button closes the dialog.
        if(operationSceneDialog == null){
            operationSceneDialog = new OperationSceneDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_edit:
                            showExternal(false);
                            break;
                        case  R.id.btn_delete:
                            showExternal(true);
                            break;
                        default:
                            break;
                    }
                    operationSceneDialog.dismiss();
                }
            },OperationSceneDialog.TYPE_SELECT_HEAD);
        }
        operationSceneDialog.show();
    }


    public void showExternal(boolean isGallery) {
        //创建目标图片文件
        File file = new File(Environment.getExternalStorageDirectory(), (int) (Math.random() * 1000000000) + ".png");
        //如果文件已经存在了先删除
        if (file.exists()) {
            // The name is a random integer from 0 to 999999999 followed by .png, in the external
            // storage root; an existing file with that name is replaced by an empty one.
            file.delete();
        }

        // The empty file becomes TakePhoto's output Uri. A failure to create it is only printed,
        // and the pick still starts.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 图片裁剪参数设置
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        //图片压缩参数设置
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(80*1024)
                .setMaxPixel(500)
                .enableReserveRaw(true)
                .create();
        //从相册或相机选取并裁剪
        if(isGallery) {
            // Both sources crop to a 1:1 square with the system crop rather than TakePhoto's own
            // crop screen.
            getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(file),cropOptions);
        }else {
            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file),cropOptions);
        }
        // Compression is enabled after the pick has been launched and takes effect when the result
        // returns through onActivityResult, shrinking the image to at most 500 pixels and 81920
        // bytes (80 × 1024) while keeping the raw file.
        getTakePhoto().onEnableCompress(config, false);

    }


    /**
     * type becomes the sdir part of the request; takeSuccess passes "head".
     */
    private void upLoadImg(String path,String type) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        // 创建 RequestBody，用于封装构建RequestBody
        okhttp3.RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key closes the name's quotes and appends a filename attribute that carries the
        // file's name, so the part is sent as a named file.
        map.put("file\";filename=\"" + file.getName(), body);
        HashMap<String, RequestBody> value = new HashMap<>();
        value.put("sdir", RequestBody.create(MediaType.parse("multipart/form-data"), type));
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().updateImg(value, map)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String path) {
                        // Strips the JSON-array brackets and quotes, so ["abc.png"] becomes
                        // abc.png.
                        String img_url = path.replace("[\"","").replace("\"]","");
                        HashMap<String, String> value = new HashMap<>();
                        value.put("memberPicUrl",img_url);
                        // The loading dialog opened above stays up until the success handler in
                        // updateUserInfo closes it.
                        updateUserInfo(value, "photo");
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable e) throws Exception {
                        super.accept(e);
                    }
                });
    }


    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy, not the raw image that enableReserveRaw keeps.
        upLoadImg(result.getImage().getCompressPath(),"head");
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Sends every profile field slot, and keys absent from value go as null. which picks the one
     * on-screen row and curUser field updated on success: "photo", "nickName" or "gender"; any
     * other tag only stores the user again.
     */
    private void updateUserInfo(final HashMap<String, String> value,final String which) {
        App.getApiService().modifyUserInfo(
                String.valueOf(App.getInstance().getCurUser().memberCode), value.get("memberUsername"), value.get("memberName"),value.get("memberSex"),
                value.get("memberPhone"),value.get("memberPicUrl"))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        if("photo".equals(which)){
                            curUser.memberPicUrl = value.get("memberPicUrl");
                            GlideUtil.load(mContext, ivPhoto, value.get("memberPicUrl"));
                        }else if("nickName".equals(which)) {
                            curUser.memberUsername = value.get("memberUsername");
                            itemNickName.setRightTitle(value.get("memberUsername"));
                        }else if("gender".equals(which)) {
                            curUser.memberSex = value.get("memberSex");
                            itemGender.setRightTitle(value.get("memberSex").equals("1")?mContext.getString(R.string.male):mContext.getString(R.string.female));
                        }
                        LoadingDialogUtils.cancelLoadingDialog();
                        // Copies the password from the stored user into curUser before replacing
                        // that user, so a password saved by setPsd is not overwritten by an older
                        // one.
                        curUser.setPassword(App.getInstance().getCurUser().password);
                        App.getInstance().setCurUser(curUser);
                    }
                }, new ErrorConsumer());
    }

}
