/*
 * Collects a suggestion and submits it: a category chosen from a server list, a phone number, a
 * description and photos. Each photo is taken or picked through TakePhoto after a permission
 * check, then uploaded. The returned URL goes both into urlList and into the adapter, just before
 * the "footer" add tile. Submitting joins the URLs with commas and finishes the host activity on
 * success. The TakePhoto instance is fed onCreate, onSaveInstanceState and onActivityResult so
 * that a capture can finish after the page is recreated.
 */
package com.altabex.hfcommunityC.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.ImageAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.SuggestionServiceClassificationBean;
import com.altabex.hfcommunityC.dialog.OnlySuggestionListDialog;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.view.FlowLayoutManager;
import com.altabex.hfcommunityC.view.ItemEditView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 建议
 */
public class SuggestionFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Bound in SuggestionFragment_ViewBinding: recycle shows the image tiles, tvUpdate submits the
     * form, and itemService opens the category list.
     */
    RecyclerView recycle;
    TextView tvUpdate;
    EditText etRent;
    ItemEditView itemPhone;
    ItemView itemService;
    private View view;
    /**
     * Replaced each time the category list is fetched; its click listener dismisses it after a
     * choice.
     */
    private OnlySuggestionListDialog onlySuggestionListDialog;
    private TakePhoto takePhoto;
    /**
     * Request parked by invoke while TakePhoto waits for permission, and handed back in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private ImageAdapter adapter;
    /**
     * Uploaded image URLs in the same order as the image tiles, so a tile's adapter position is
     * also its index here.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Null until a category is picked in the dialog; submitting is refused while it is empty.
     */
    private String categoryId;
    /**
     * Filled by update from the current community's member lists just before each submit.
     */
    private String memberName;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_suggestion;
    }

    /**
     * Created lazily on first use; the proxy from TakePhotoInvocationHandler routes TakePhotoImpl
     * calls through invoke, so permissions are checked before a capture or pick.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check answers WAIT, the request is saved so it can resume after the user
        // answers the permission prompt; any other answer is returned unchanged.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    private static final int RC_PERM = 123;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {
        // With all three permissions granted, the photo source dialog opens at once; otherwise the
        // system prompt is shown with the camera rationale text.
        if (hasPermission()) {
            showChoosePicDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_read_write), RC_PERM, PERMISSIONS);
        }
    }


    @Override
    protected void initLogic() {
        //设置流式布局管理器
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recycle.setLayoutManager(flowLayoutManager);
        //实例化适配器
        adapter = new ImageAdapter(null);

        recycle.setAdapter(adapter);
        // The string "footer" marks the add-photo tile; it stays last, so new images can be
        // inserted just before it.
        List<String> list = new ArrayList<>();

        list.add("footer");
        adapter.setNewData(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                // Only the add tile reacts to a plain click; image tiles react only to their
                // delete icon.
                if ("footer".equals(item)) {
                    //选择图片
                    openCameraTask();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removing the same position from both lists keeps urlList aligned with the
                    // tiles, because the add tile is last and does not shift image positions.
                    adapter.remove(position);
                    urlList.remove(position);
                    // 图片已满时添加按钮被移除，删除后重新加回
                    if (urlList.size() == 5) {

                        adapter.addData("footer");
                    }
                }
            }
        });


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order: category, phone, then description. The first one missing
            // shows its toast and stops, so update runs only when all three are filled.
            case R.id.tv_update:
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_choose_classification));
                    return;
                }
                if (TextUtils.isEmpty(itemPhone.getRightTitle())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_set_phone));
                    return;
                }
                if (TextUtils.isEmpty(etRent.getText().toString().trim())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_description_content));
                    return;
                }
                update();
                break;
            // Fetches the category list from the server before showing the picker.
            case R.id.item_service:
                getMsg();
                break;
        }
    }

    private void update() {
        LoadingDialogUtils.showLoadingDialog(_mActivity);

        // Finds the current user's display name. With a non-empty memberCode every house is
        // scanned, the last member whose code matches wins, and memberName keeps its old value if
        // none match. With an empty code, the first member of the first house is used. An empty
        // houseInfoList skips the loop.
        for (int j = 0; j < App.getInstance().getCurCommunity().houseInfoList.size(); j++) {
            if (!TextUtils.isEmpty(App.getInstance().getCurUser().memberCode)) {
                for (int i = 0; i < App.getInstance().getCurCommunity().houseInfoList.get(j).houseMemberList.size(); i++) {
                    if (App.getInstance().getCurUser().memberCode.equals(App.getInstance().getCurCommunity().houseInfoList.get(j).houseMemberList.get(i).memberCode)) {
                        memberName = App.getInstance().getCurCommunity().houseInfoList.get(j).houseMemberList.get(i).memberName;
                    }
                }
            } else {
                memberName = App.getInstance().getCurCommunity().houseInfoList.get(0).houseMemberList.get(0).memberName;

            }

        }
        StringBuilder builder = new StringBuilder();
        // Joins the URLs with commas and no trailing comma, e.g. ["a.png","b.png"] becomes
        // "a.png,b.png"; with no photos the empty result is sent as null.
        for (int i = 0; i < urlList.size(); i++) {
            if (i == (urlList.size() - 1)) {
                builder.append(urlList.get(i));
            } else {
                builder.append(urlList.get(i));
                builder.append(",");
            }
        }
        App.getApiService()
                .updateSuggestion(categoryId, App.getInstance().getCurCommunityId(), App.getInstance().getCurUser().memberCode, memberName, itemPhone.getRightTitle(), etRent.getText().toString().trim(), 0, TextUtils.isEmpty(builder.toString()) ? null : builder.toString())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(_mActivity.getString(R.string.confirm_success));
                        // Success closes the host activity, which ends the form.
                        _mActivity.finish();
                    }
                }, new ErrorConsumer());
    }

    private void getMsg() {
        // The loading dialog is closed on success before the list dialog is shown.
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .getSuggestionScMsg()
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SuggestionServiceClassificationBean>>() {
                    @Override
                    public void onSuccess(List<SuggestionServiceClassificationBean> response) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        showClassification(response);
                    }
                }, new ErrorConsumer());
    }

    private void showClassification(List<SuggestionServiceClassificationBean> list) {
        // A new dialog is built for each fetch; choosing a row shows its name on itemService and
        // records the id that onViewClicked checks.
        onlySuggestionListDialog = new OnlySuggestionListDialog(list, _mActivity);
        onlySuggestionListDialog.show();
        onlySuggestionListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SuggestionServiceClassificationBean clickBean = (SuggestionServiceClassificationBean) adapter.getItem(position);
                itemService.setRightTitle(clickBean.categoryName);
                categoryId = clickBean.categoryId;
                onlySuggestionListDialog.dismiss();
            }
        });
    }

    OperationSceneDialog operationSceneDialog;

    /**
     * Built on first use and reused afterwards: btn_edit starts a camera capture with crop,
     * btn_delete starts a gallery pick, and either click closes the dialog.
     */
    private void showChoosePicDialog() {
        if (operationSceneDialog == null) {
            operationSceneDialog = new OperationSceneDialog(_mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_edit:
                            showExternal(false);
                            break;
                        case R.id.btn_delete:
                            showExternal(true);
                            break;
                    }
                    operationSceneDialog.dismiss();

                }
            }, OperationSceneDialog.TYPE_SELECT_HEAD);
        }
        operationSceneDialog.show();
    }


    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(_mActivity, PERMISSIONS);
    }


    /**
     * TakePhoto calls this after onActivityResult has handled the capture or pick; the compressed
     * file is uploaded into the "proposale" directory.
     */
    @Override
    public void takeSuccess(TResult result) {
        upLoadImg(result.getImage().getCompressPath(), "proposale");


    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The system's answer is passed to TakePhoto together with the request saved in invoke, so
        // it can act on the waiting capture or pick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives TakePhoto the state saved during a capture.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 拍照或选图时页面可能被回收, 存下 TakePhoto 的输出文件和裁剪参数
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto reads the result first and, on success, calls takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * fromGallery true picks an existing image; false captures into a new file under external
     * storage and crops it.
     */
    public void showExternal(boolean fromGallery) {

        // The name is a random int below 1000000000, e.g. 0.1234 gives 123400000.png. A file with
        // that name is deleted and recreated empty so the capture writes to a fresh file.
        int name = (int) (Math.random() * 1000000000);
        String filename = name + ".png";
        File externalSdCardDirectory = Environment.getExternalStorageDirectory();
        File output = new File(externalSdCardDirectory, filename);
        if (output.exists()) {
            output.delete();
        }
        try {
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the camera path uses this URI; a gallery pick ignores output.
        Uri imageUri = Uri.fromFile(output);
        // Crops to 800 by 800 with TakePhoto's own cropper.
        CropOptions cropOptions = new CropOptions.Builder().setOutputX(800).setOutputY(800).setWithOwnCrop(true).create();
        // 150 * 1024 caps the compressed size at 153600 bytes, setMaxPixel sets 900, and
        // enableReserveRaw(true) asks to keep the original file.
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(150 * 1024)
                .setMaxPixel(900)
                .enableReserveRaw(true)
                .create();
        if (fromGallery) {
            getTakePhoto().onPickFromGallery();
        } else {
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
        }
        // Compression is set on the same TakePhoto instance whose result arrives later through
        // onActivityResult; false turns off its compression progress dialog.
        getTakePhoto().onEnableCompress(compressConfig, false);
    }


    private void upLoadImg(String path, String dir) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        // For a file named 123400000.png the map key below becomes file";filename="123400000.png,
        // so the file name travels inside the part's name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 通过键携带文件名
        map.put("file\";filename=\"" + file.getName(), requestBody);

        HashMap<String, RequestBody> params = new HashMap<>();
        // The target directory goes in a separate "sdir" part.
        RequestBody sdirBody = RequestBody.create(MediaType.parse("multipart/form-data"), dir);
        params.put("sdir", sdirBody);

        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .updateImg(params, map)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // 去掉返回值外层的 [" 和 "]
                        String imgUrl = response.replace("[\"", "").replace("\"]", "");
                        LoadingDialogUtils.cancelLoadingDialog();
                        // The URL is added to urlList before the tile is added, keeping index i in
                        // urlList equal to tile position i.
                        urlList.add(imgUrl);
                        updateFaceImg(imgUrl);


                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        super.accept(e);
                    }
                });
    }


    /**
     * Inserts the new image just before the last item, the add tile. Once the data exceeds six
     * entries (six images plus the tile), the last item, the tile, is removed, so no further pick
     * can start.
     */
    private void updateFaceImg(String path) {
        adapter.addData(adapter.getItemCount() - 1, path);
        if (adapter.getData().size() > 6) {
            adapter.remove(adapter.getItemCount() - 1);
        }

    }

}
