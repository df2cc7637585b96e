/*
 * Builds and submits a second-hand item post made of a title, a body, a price, up to nine photos,
 * a category picked on another screen, and "all new" and "exchange" flags; one API call sends it
 * and the screen closes on success. A photo starts at the "footer" add tile, goes through a
 * permission check and a gallery-or-camera dialog into TakePhoto, and comes back through
 * takeSuccess. takeSuccess uploads the compressed file, appends the returned URL to urlList and
 * shows it just before the footer. urlList and the adapter's image items stay in the same order,
 * and the delete handler relies on that. TakePhoto must also receive onCreate,
 * onSaveInstanceState, onActivityResult and permission results, as the overrides below forward
 * them.
 */
package com.altabex.hfcommunityC.activity.friends;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.CommodityCategoryActivity;
import com.altabex.hfcommunityC.adapter.ImageAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.ResponseData;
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

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements TakePhoto's result and permission-invoke listeners so the photo helper reports back
 * to this activity.
 */
public class FriendsSecondPostReleaseActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_body)
    EditText editBody;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.item_price)
    ItemEditView itemPrice;
    @BindView(R.id.check_new)
    CheckedTextView checkNew;
    @BindView(R.id.rl_all_new)
    RelativeLayout rlAllNew;
    @BindView(R.id.check_exchange)
    CheckedTextView checkExchange;
    @BindView(R.id.rl_is_exchange)
    RelativeLayout rlIsExchange;
    @BindView(R.id.item_choose_type)
    ItemView itemChooseType;

    private View view;
    /**
     * Created on first use in showChoosePicDialog and reused on every later open.
     */
    OperationSceneDialog operationSceneDialog;

    private final static int RC_PERM = 123;
    /**
     * hasPermission is true only when all three of these are granted.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private ImageAdapter adapter;
    private String url = "";
    /**
     * Uploaded image URLs in upload order; index i matches adapter position i because images
     * always sit ahead of the footer tile.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_friends_second_post_release;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Both values come from the launching intent and are sent unchanged by release.
        categorieId = extras.getString("categorieId");
        postType = extras.getInt("postType");
    }

    private int postType;


    @Override
    public void initView() {
        super.initView();
        // Limits the price field to digits so that Integer.valueOf in release can parse it.
        itemPrice.setRightStyleOnlyNumber();
        topBar.setToolBarTitle(mContext.getString(R.string.second_product));
        topBar.setRightTextColor(mContext.getResources().getColor(R.color.colorAccent));
        topBar.setRightText(mContext.getString(R.string.release));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布
                if (TextUtils.isEmpty(itemPrice.getRightTitle())) {

                    ToastUtils.showShort(mContext.getString(R.string.ple_set_price));
                    return;
                }
                // The category row keeps its placeholder text until onActivityResult sets a chosen
                // category, so this check stops release from running before productItemId is set.
                if(itemChooseType.getRightTitle().equals(mContext.getString(R.string.ple_choose))){
                    ToastUtils.showShort(mContext.getString(R.string.ple_choose_category));
                    return;
                }
                release();
            }
        });
        FlowLayoutManager mgr = new FlowLayoutManager();
        recycle.setLayoutManager(mgr);
        adapter = new ImageAdapter(null);
        recycle.setAdapter(adapter);
        // The list starts with only the sentinel "footer" item, which the click handler treats as
        // the add-photo tile.
        List<String> addData = new ArrayList<>();
        addData.add("footer");
        adapter.setNewData(addData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("footer".equals(adapter.getItem(position))) {
                    openCameraTask();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removing the same position from both lists works because images occupy
                    // positions 0 to n-1 and the footer, when present, is last; with nine images
                    // there is no footer, so deleting one leaves 8 and the footer is appended
                    // again.
                    adapter.remove(position);
                    urlList.remove(position);
                    // back below the limit of 9 images: show the add footer again
                    if (urlList.size() == 8) {
                        adapter.addData("footer");
                    }
                }
            }
        });
    }


    @Override
    public void takeSuccess(TResult result) {
        // Each successful pick or capture is uploaded at once, and it appears in the grid only
        // after the upload succeeds.
        upLoadImg(result.getImage().getCompressPath(), "repair");
    }

    /**
     * Failure and cancel leave the grid and urlList unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;


    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto calls pass through
     * invoke() for a permission check first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Marked with RC_PERM so EasyPermissions may run this again once that request is granted.
     */
    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {
        if (hasPermission()) {
            showChoosePicDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_read_write), RC_PERM, PERMISSIONS);
        }
    }


    private void showChoosePicDialog() {
        if (operationSceneDialog == null) {
            operationSceneDialog = new OperationSceneDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // btn_delete opens the gallery and btn_edit the camera; the dialog is
                        // dismissed after any click.
                        case R.id.btn_delete:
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
        // The file name is a random integer from 0 to 999,999,999 under the external storage root;
        // any existing file with that name is replaced by an empty one that serves as the capture
        // target for the camera branch.
        File file = new File(Environment.getExternalStorageDirectory(), (int) (1e9 * Math.random()) + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Captures are cropped to 800 by 800 with TakePhoto's own cropper; results are compressed
        // to at most 150 * 1024 = 153,600 bytes and 900 pixels, with the raw file kept.
        CropOptions cropOptions = new CropOptions.Builder().setOutputX(800).setOutputY(800).setWithOwnCrop(true).create();
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(150 * 1024).setMaxPixel(900).enableReserveRaw(true).create();
        if (isSelect) {
            getTakePhoto().onPickFromGallery();
        } else {
            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), cropOptions);
        }

        // The compression setting goes onto the shared instance before any result arrives through
        // onActivityResult, which is why takeSuccess reads getCompressPath.
        getTakePhoto().onEnableCompress(compressConfig, false);
    }

    private void upLoadImg(String path, String module) {
        File file = new File(path);
        Map<String, RequestBody> filesMap = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The map key embeds the file name, so the multipart part header carries both the field
        // name and filename.
        filesMap.put("file\";filename=\"" + file.getName(), requestFile);
        Map<String, RequestBody> mapParams = new HashMap<>();
        // The "sdir" part carries the module string passed by the caller.
        mapParams.put("sdir", RequestBody.create(MediaType.parse("multipart/form-data"), module));
        LoadingDialogUtils.showLoadingDialog(this);
        App.getApiService().updateImg(mapParams, filesMap)
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<String>() {
            @Override
            public void onSuccess(String model) {
                // Strips the JSON array brackets from the response, turning ["x.png"] into x.png.
                String url = model.replace("[\"", "").replace("\"]", "");
                LoadingDialogUtils.cancelLoadingDialog();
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

    private void updateFaceImg(String url) {
        // Inserts before the last item, which is the footer; with 3 images plus footer (4 items),
        // the new URL goes to position 3 and the footer moves to 4.
        adapter.addData(adapter.getItemCount() - 1, url);
        // Caps the grid at nine images: adding the ninth makes 10 items, so the trailing footer is
        // removed.
        if (adapter.getData().size() > 9) {
            adapter.remove(adapter.getItemCount() - 1);
        }
    }

    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(mContext, PERMISSIONS);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager also gets the result so a TakePhoto call left waiting in invoke() can
        // continue.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto is given every result first so it can finish picks, crops and captures; the
        // category result is then handled separately.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 1477 matches the request code used to open the category screen in onViewClicked.
        if(resultCode == RESULT_OK && requestCode ==1477){
            //分类选择
            productItemId = data.getStringExtra("productItemId");
            itemChooseType.setRightTitle(data.getStringExtra("text"));
        }
    }


    private void release() {
        LoadingDialogUtils.showLoadingDialog(this);
        // Joins the URLs with commas and no trailing comma, so [a, b, c] becomes "a,b,c"; an empty
        // list leaves the builder empty.
        StringBuilder imgSb = new StringBuilder();
        for (int i = 0; i < urlList.size(); i++) {
            if (i == urlList.size() - 1) {
                //拼接字符串
                imgSb.append(urlList.get(i));
            }else{
                imgSb.append(urlList.get(i));
                imgSb.append(",");
            }
        }
        // An empty image string is sent as null; the price and productItemId are parsed to
        // integers, and each checkbox is sent as 1 when checked and 0 otherwise.
        App.getApiService().friendsPost(String.valueOf(postType), App.getInstance().getCurUser().memberCode, categorieId, App.getInstance().getCurCommunityId(), 1,
                null, editBody.getText().toString().trim(), editTitle.getText().toString().trim(), TextUtils.isEmpty(imgSb.toString()) ? null : imgSb.toString(), Integer.valueOf(itemPrice.getRightTitle()), checkNew.isChecked() ? 1 : 0, Integer.valueOf(productItemId),checkExchange.isChecked() ? 1 : 0)
                .compose(RxUtil.<ResponseData<Object>>applyObservableAsync()).subscribe(new ResponseConsumer<Object>() {
            @Override
            public void onSuccess(Object response) {
                // On success the loading dialog is closed and the screen finishes, returning to
                // the previous screen.
                ToastUtils.showShort(mContext.getString(R.string.release_success));
                LoadingDialogUtils.cancelLoadingDialog();
                finish();
            }
        }, new ErrorConsumer());
    }


    private String productItemId;
    private String categorieId;


    @OnClick({R.id.rl_all_new, R.id.rl_is_exchange, R.id.item_choose_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all_new:
                // Clicking the whole row flips the checkbox, so the row acts as a larger touch
                // target.
                if (checkNew.isChecked()) {
                    checkNew.setChecked(false);
                } else {
                    checkNew.setChecked(true);
                }
                break;
            case R.id.rl_is_exchange:
                if (checkExchange.isChecked()) {
                    checkExchange.setChecked(false);
                } else {
                    checkExchange.setChecked(true);
                }
                break;
            case R.id.item_choose_type:
                // Opens the category picker for a result; onActivityResult reads its
                // "productItemId" and "text" extras.
                Start.start(this,CommodityCategoryActivity.class,1477);
                break;
        }
    }
}
