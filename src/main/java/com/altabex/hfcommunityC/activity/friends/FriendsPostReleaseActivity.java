/*
 * Composes a friends-circle post from text and up to nine images, uploading each image as soon as
 * it is picked. The image grid's adapter ends with a "footer" marker while fewer than nine images
 * exist. Tapping the footer checks camera and storage permissions, then offers gallery or camera
 * through OperationSceneDialog. TakePhoto reports the compressed file to takeSuccess, which
 * uploads it and inserts the returned URL before the footer. urlList mirrors the image entries in
 * order, and the release button joins it with commas and posts it with the text, category, post
 * type and parent id from the launch extras.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.ImageAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.view.FlowLayoutManager;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FriendsPostReleaseActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    /**
     * Created on first use by getTakePhoto and wrapped so that calls needing permissions pass
     * through invoke.
     */
    private TakePhoto takePhoto;
    /**
     * Saved by invoke while a permission check is pending, and handed back in
     * onRequestPermissionsResult so TakePhoto can resume the call.
     */
    private InvokeParam invokeParam;
    private ImageAdapter adapter;
    /**
     * Uploaded image URLs in display order. Index i matches adapter position i because the footer
     * always stays last.
     */
    private List<String> urlList = new ArrayList<>();
    OperationSceneDialog operationSceneDialog;
    private static final int RC_PERM = 123;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    private String categorieId;
    private int postType;

    /**
     * A missing or empty value is sent as null.
     */
    private String parentId;

    private View view;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        categorieId = extras.getString("categorieId");
        postType = extras.getInt("postType");
        parentId = extras.getString("parent_id");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.post_release));
        topBar.setRightTextColor(mContext.getResources().getColor(R.color.colorAccent));
        topBar.setRightText(mContext.getString(R.string.release));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text is required; images are optional.
                if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                    ToastUtils.showShort(mContext.getString(R.string.content_no_empty));
                    return;
                }
                release();

            }
        });
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recycle.setLayoutManager(flowLayoutManager);
        adapter = new ImageAdapter(null);
        recycle.setAdapter(adapter);
        // The grid starts with just the "footer" marker. Tapping that entry opens the picker, and
        // images are inserted ahead of it.
        List<String> arrayList = new ArrayList<>();
        arrayList.add("footer");
        adapter.setNewData(arrayList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if ("footer".equals(item)) {
                    openCameraTask();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Both lists are removed at the same position to keep them in step. For
                        // example, with three images plus the footer, deleting position 1 removes
                        // the second image and urlList[1].
                        adapter.remove(position);
                        urlList.remove(position);
                        // the footer was dropped at nine images; bring it back once one is removed
                        if (urlList.size() == 8){
                            adapter.addData("footer");
                        }
                        break;
                }
            }
        });
    }


    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler routes calls on the TakePhotoImpl through invoke so that
            // permissions are checked first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void showChoosePicDialog() {
        // The dialog is created once and reused; each button press dismisses it.
        if (operationSceneDialog == null) {
            operationSceneDialog = new OperationSceneDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_delete:
                            // btn_delete picks from the gallery and btn_edit captures with a crop,
                            // whatever their labels.
                            showExternal(true);
                            break;
                        case R.id.btn_edit:
                            showExternal(false);
                            break;
                    }
                    operationSceneDialog.dismiss();
                }
            }, OperationSceneDialog.TYPE_SELECT_HEAD);
        }
        operationSceneDialog.show();
    }


    public void showExternal(boolean isSelect) {
        //生成的照片路径
        File file = new File(Environment.getExternalStorageDirectory(), (int) (Math.random() * 1000000000) + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The size limit is 150 * 1024 = 153,600 bytes and the pixel limit is 900, and the raw
        // image is kept.
        int size = 150;
        int maxPixels = 900;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(size * 1024).setMaxPixel(maxPixels).enableReserveRaw(true).create();
        // Only the camera path crops, to 800 by 800 with TakePhoto's own cropper.
        CropOptions cropOptions = new CropOptions.Builder().setOutputX(800).setOutputY(800).setWithOwnCrop(true).create();
        if (isSelect) {
            getTakePhoto().onPickFromGallery();
        } else {
            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), cropOptions);
        }
        getTakePhoto().onEnableCompress(config, false);
    }

    /**
     * 上传图片
     */
    private void upLoadImg(String filePath, String dir) {
        File file = new File(filePath);
        Map<String, RequestBody> params = new HashMap<>(); // 可传多个
        // Sends the whole file as the multipart body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        params.put("file\";filename=\"" + file.getName(), requestBody); // 必须添加 \";filename=\"

        Map<String, RequestBody> dirParams = new HashMap<>(); // 可传多个
        // The "sdir" part names the target directory; takeSuccess passes "repair".
        dirParams.put("sdir", RequestBody.create(MediaType.parse("multipart/form-data"), dir));
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().updateImg(dirParams, params)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // The response is a one-element JSON array string, and stripping the
                        // brackets and quotes leaves the bare URL. For example, ["a.png"] becomes
                        // a.png.
                        url = url.replace("[\"", "").replace("\"]", "");
                        LoadingDialogUtils.cancelLoadingDialog();
                        // The URL is appended before updateFaceImg inserts it, keeping urlList
                        // aligned with the adapter's order.
                        urlList.add(url);
                        updateFaceImg(url);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                    }
                });
    }

    private void updateFaceImg(String path) {
        // Inserts at itemCount - 1, just before the footer. When the data grows past nine entries
        // (nine images plus the footer), the last entry is removed; that entry is the footer, so
        // no more images can be picked.
        adapter.addData(adapter.getItemCount() - 1, path );
        if (adapter.getData().size() > 9) {
            adapter.remove(adapter.getItemCount() - 1);
        }
    }

    private void release() {
        LoadingDialogUtils.showLoadingDialog(this);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the URLs with commas and no trailing comma, so a, b, c gives "a,b,c". An empty
        // list gives an empty string, which is sent as null.
        for (int i = 0; i < urlList.size(); i++) {
            if (i == urlList.size() - 1){
                stringBuilder.append(urlList.get(i));
            }else {
                stringBuilder.append(urlList.get(i));
                stringBuilder.append(",");
            }
        }
        // Sends the post type as a string along with the current user, category, current
        // community, parent id and trimmed text.
        App.getApiService().friendsPost(String.valueOf(postType),
                App.getInstance().getCurUser().memberCode, categorieId,
                App.getInstance().getCurCommunityId(), 1,
                TextUtils.isEmpty(parentId) ? null : parentId,
                edit.getText().toString().trim(), null,
                TextUtils.isEmpty(stringBuilder.toString()) ? null : stringBuilder.toString(),
                null, null, null, null)
        .compose(RxUtil.applyObservableAsync())
        .subscribe(new ResponseConsumer<Object>() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.cancelLoadingDialog();
                ToastUtils.showShort(mContext.getString(R.string.release_success));
                finish();
            }
        }, new ErrorConsumer());

    }
    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_post_release;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager about the method TakePhoto is about to run. On WAIT it keeps
        // invokeParam so the permission result can resume that call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {
        if (hasPermission()) {
            showChoosePicDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_read_write),
                    RC_PERM, PERMISSIONS);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed file path, not the raw one.
        upLoadImg(result.getImage().getCompressPath(), "repair");
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * True only when every entry in PERMISSIONS is granted.
     */
    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(mContext, PERMISSIONS);
    }

    /**
     * 权限授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the result to a TPermissionType, then lets PermissionManager resume or report on
        // the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Gives TakePhoto the state saved during a capture, before BaseActivity's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 拍照或选图时页面可能被回收, 存下 TakePhoto 的输出文件和裁剪参数
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 从相机/相册中获取照片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles the gallery, camera and crop results first, which leads to
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
