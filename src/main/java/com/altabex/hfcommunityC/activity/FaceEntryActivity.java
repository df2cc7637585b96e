/*
 * Lets the user take or pick a face photo, crops it square, compresses it and uploads it, then
 * returns the server's answer to the caller. A tap picks the source (option 0 is the camera, 1 the
 * gallery). EasyPermissions checks the runtime permissions, and once all are held showExternal
 * hands TakePhoto a fresh output file and the crop and compress settings. TakePhoto reports back
 * through takeSuccess, which posts the compressed file as multipart with sdir "face". On success
 * the answer goes into the "face_result" extra with RESULT_OK and the screen closes; on error a
 * hint is shown. TakePhoto's own permission checks pass through invoke and
 * onRequestPermissionsResult, and the lifecycle overrides feed it saved state and activity
 * results.
 */
package com.altabex.hfcommunityC.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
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

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：人脸录入界面
 */

public class FaceEntryActivity extends BaseActivity implements TakePhoto.TakeResultListener , InvokeListener {

    /**
     * Bound by FaceEntryActivity_ViewBinding; made visible after an upload error and hidden again
     * after a successful upload.
     */
    TextView tvEntryFalseHint;
    TextView tvPictures;
    TextView tvPhoto;

    /**
     * All three must be granted before the camera or gallery is opened, because hasPermission
     * checks the full set.
     */
    private static final String[] PERMISSIONS = new String[]{    //权限参数
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Set only while TakePhoto is waiting on a permission answer, so that
     * onRequestPermissionsResult can resume that call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;      //多媒体工具类
    private static final int RC_PERM = 123;   //请求标识码
    private int option;   //授权后继续打开的方式 (0 拍照, 1 相册)


    /**
     * Created lazily, once. The proxy from TakePhotoInvocationHandler routes each TakePhoto call
     * through invoke, so permissions are checked before the call runs, and this activity receives
     * the take results.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores TakePhoto's pending output file and crop options if the activity was recreated
        // while the camera or gallery was open.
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
        topBar.setToolBarTitle(mContext.getString(R.string.face_entry));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pictures:
                openCameraTask(0);
                break;
            case R.id.tv_photo:
                openCameraTask(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //以下代码为适配android6.0权限系统设置
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions can report a partial grant here, so hasPermission confirms that all
        // three permissions are held before continuing.
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // openCameraTask 带参数, EasyPermissions 无法回调它, 全部授权后在这里继续
        if (requestCode == RC_PERM && hasPermission()) showChoose(option);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial does nothing here; tapping again calls openCameraTask, which asks once more.
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see the camera and gallery results to finish cropping and then call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查权限
     */
    private boolean hasPermission() {

        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    /**
     * 打开照相机
     */
    public void openCameraTask(int option) {
        // Stored first so that onPermissionsGranted can resume with the same choice after the
        // permission dialog.
        this.option = option;

        if (hasPermission()) {    //如果权限申请过了，开启相机 6.0之前默认为拥有权限
            showChoose(option);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, mContext.getString(R.string.rationale_camera_read_write),
                    RC_PERM, PERMISSIONS);
        }
    }

    private void showChoose(int option) {
        // Values other than 0 and 1 open nothing.
        if (option == 0) {
            showExternal(false);
        } else if (option == 1) {
            showExternal(true);
        }
    }

    /**
     * 显示
     *
     * @param isPhoto true 为相册, false 为拍照
     */
    public void showExternal(boolean isPhoto) {
        // A random name from 0 to 999999999, for example 123456789.png in the external storage
        // root. Any file already there under that name is deleted and an empty one is created as
        // the crop output.
        int index = (int) (Math.random() * 1000000000);
        File file = new File(Environment.getExternalStorageDirectory(), index + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A 1:1 aspect makes the face image square; setWithOwnCrop(false) does not use TakePhoto's
        // own crop screen.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();       //  裁剪参数
        // Limits are 80 * 1024 = 81920 bytes and 500 pixels; enableReserveRaw keeps the
        // uncompressed file as well.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(80 * 1024).setMaxPixel(500).enableReserveRaw(true).create();       //  压缩参数


        if (isPhoto) {   //相册
            getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(file), cropOptions);  //裁剪,并保存
        } else {
            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), cropOptions);  //拍照,裁剪,并保存
        }
        //压缩
        getTakePhoto().onEnableCompress(config, false);     //以最大边长为标准压缩图片
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is uploaded rather than the original, with the folder value "face".
        upLoadImg(result.getImage().getCompressPath(), "face");
    }

    private void upLoadImg(String filePath, String sdir) {

        File file = new File(filePath);
        // The file travels in its own map, apart from the plain text field in partMap.
        Map<String, RequestBody> photos = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key closes the quoted part name and appends a filename attribute, so a part header
        // that wraps the key in quotes carries both "file" and the file's own name.
        photos.put("file\";filename=\"" + file.getName(), requestBody);
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("sdir", RequestBody.create(MediaType.parse("multipart/form-data"), sdir));
        App.getApiService().updateImg(partMap, photos)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        // Strips a one-element JSON array wrapper: ["abc.png"] becomes abc.png.
                        final String result = bean.replace("[\"", "").replace("\"]", "");
                       tvEntryFalseHint.setVisibility(View.GONE);
                       Intent resultIntent =  new Intent();
                       resultIntent.putExtra("face_result",result);
                       // The caller reads the uploaded name back from the "face_result" extra.
                       setResult(Activity.RESULT_OK,resultIntent);
                       finish();
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // super.accept handles the error first; the hint then shows so the user
                        // can try again.
                        tvEntryFalseHint.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * A failed or cancelled take leaves the screen as it is, and the user can pick again.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only WAIT means a permission request is under way; the param is kept so the call can be
        // replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_face_entry;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
