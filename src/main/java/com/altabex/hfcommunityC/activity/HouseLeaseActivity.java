/*
 * Rental-listing form: the user picks one of their approved houses in the current community,
 * enters a phone number and a description, and can attach up to six photos before submitting.
 * Photos come from the camera or the gallery through TakePhoto, which is wrapped in a proxy so its
 * permission checks pass through invoke and onRequestPermissionsResult. Each compressed result is
 * uploaded at once, and the returned URL is added both to urlList and to the adapter, just before
 * the trailing "footer" add button. On submit, update joins urlList with commas, sends it with the
 * chosen house member's data, then closes the screen.
 */
package com.altabex.hfcommunityC.activity;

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
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.ImageAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseActivity;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.dialog.OnlyAddressListDialog;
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
 * 功能描述：租房
 */
public class HouseLeaseActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

  /**
   * View fields assigned by HouseLeaseActivity_ViewBinding; itemHouse and tvUpdate send their
   * clicks to onViewClicked.
   */
  ItemView itemHouse;
  ItemEditView itemPhone;
  EditText etRent;
  RecyclerView recycle;
  TextView tvUpdate;
  /**
   * Created on the first photo request and reused afterwards; its two buttons choose camera or
   * gallery.
   */
  OperationSceneDialog operationSceneDialog;

  private CommunityBean.HouseInfoListBean houseInfoListBean;
  private ImageAdapter adapter;
  private TakePhoto takePhoto;
  /**
   * TakePhoto call held while a permission request is pending, so handlePermissionsResult can
   * resume it.
   */
  private InvokeParam invokeParam;
  /**
   * Current user's member record in the chosen house; update reads its name, house code and
   * address, so a house must be chosen before submitting.
   */
  private CommunityBean.HouseInfoListBean.HouseMemberListBean choosehouseMemberListBean;
  private String houseMemberCode;
  private String buildingModelCode;
  private String buildingModelName;
  /**
   * Uploaded image URLs in display order; index i here matches adapter position i, because image
   * items always sit before the footer.
   */
  private List<String> urlList = new ArrayList<>();
  private OnlyAddressListDialog onlyAddressListDialog;

  private View view;
  private static final int RC_PERM = 123;
  private static final String[] PERMISSIONS = {
    android.Manifest.permission.CAMERA,
    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    android.Manifest.permission.READ_EXTERNAL_STORAGE,
  };

  @Override
  public void initView() {
    super.initView();
    topBar.setToolBarTitle(mContext.getString(R.string.realtor));
    topBar.setRightText(mContext.getString(R.string.rent_manager));
    itemPhone.setRightStyleOnlyNumber();
    FlowLayoutManager layoutManager = new FlowLayoutManager();
    recycle.setLayoutManager(layoutManager);
    adapter = new ImageAdapter(null);
    recycle.setAdapter(adapter);
    // The adapter starts with only the "footer" marker, which shows as the add-photo item; it
    // stays the last item while fewer than six photos exist.
    List<String> list = new ArrayList<>();
    list.add("footer");
    adapter.setNewData(list);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the footer starts the photo flow; taps on image items do nothing here.
        String data = (String) adapter.getItem(position);
        // 上传图片
        if ("footer".equals(data)) {
          openCameraTask();
        }
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
          // 删除图片的列表
          adapter.remove(position);
          // Removing the same index from both lists works because the footer, when present, is
          // last and does not shift image positions.
          urlList.remove(position);
          // 图片少于6张时恢复添加按钮
          if (urlList.size() == 5) {
            adapter.addData("footer");
          }
        }
      }
    });
    topBar.setRightTextOnclick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Start.start(HouseLeaseActivity.this, HouseLeaseManagerActivity.class);
      }
    });
  }

  // ---------------------------------------上传图片---------------------------------------

  public TakePhoto getTakePhoto() {
    if (takePhoto == null) {
      // The proxy sends TakePhoto calls through invoke for a permission check before TakePhotoImpl
      // runs them; it is created once so saved state and results reach the same instance.
      takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
    }
    return takePhoto;
  }

  @Override
  public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
    PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    // On WAIT the call is stored so it can continue once the user answers the permission prompt.
    if (PermissionManager.TPermissionType.WAIT.equals(type)) {
      this.invokeParam = invokeParam;
    }
    return type;
  }

  @Override
  public void takeCancel() {

  }

  @Override
  public void takeFail(TResult result, String msg) {

  }

  @Override
  public void takeSuccess(TResult result) {
    // 压缩后路径
    String uploadPath = result.getImage().getCompressPath();
    // Cancel and failure callbacks do nothing, so only a successful pick reaches the upload, which
    // uses the folder value "lease".
    upLoadImg(uploadPath, "lease");
  }

  @AfterPermissionGranted(RC_PERM)
  public void openCameraTask() {
    // When all three permissions are held the dialog opens at once; otherwise EasyPermissions
    // asks, and after a grant it calls this method again through @AfterPermissionGranted.
    if (hasPermission()) {
      showChoosePicDialog();
    } else {
      EasyPermissions.requestPermissions(this,
        getString(R.string.rationale_camera_read_write),
        RC_PERM,
        PERMISSIONS);
    }
  }

  private void showChoosePicDialog() {
    if (operationSceneDialog == null) {
      operationSceneDialog = new OperationSceneDialog(mContext, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // btn_edit takes a photo with the camera and btn_delete picks one from the gallery; the
          // dialog is dismissed after any click.
          switch (view.getId()) {
            case R.id.btn_edit:
              showExternal(false);
              break;
            case R.id.btn_delete:
              showExternal(true);
              break;
            default:
              break;
          }
          operationSceneDialog.dismiss();
        }
      }, OperationSceneDialog.TYPE_SELECT_HEAD);
    }
    operationSceneDialog.show();
  }

  private boolean hasPermission() {
    return EasyPermissions.hasPermissions(mContext, PERMISSIONS);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Lets TakePhoto's PermissionManager map the result and, when permission is granted, resume
    // the call stored in invokeParam.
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
    // TakePhoto handles its own request codes first and reports the picked image through
    // takeSuccess.
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void showExternal(boolean isGallery) {
    // 剪切输出的宽和高
    CropOptions cropOptions = new CropOptions.Builder()
      .setOutputX(800)
      .setOutputY(800)
      .setWithOwnCrop(true)
      .create();
    // The file name is a random integer below 1E9, e.g. a random value of 0.25 gives
    // 250000000.png; any file with that name is replaced by a new empty one that serves as the
    // camera output.
    File f = new File(Environment.getExternalStorageDirectory(), (int) (Math.random() * 1E09) + ".png");
    if (f.exists()) {
      f.delete();
    }
    try {
      f.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // 设置压缩
    CompressConfig config = new CompressConfig.Builder()
      .setMaxSize(150 * 1024)
      .setMaxPixel(900)
      .enableReserveRaw(true)
      .create();
    Uri imageUri = Uri.fromFile(f);
    // Only the camera path uses this file and the 800 by 800 crop; the gallery path passes no crop
    // options.
    if (isGallery) {
      getTakePhoto().onPickFromGallery();
    } else {
      getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }
    // CompressConfig caps results at 150 KB and 900 pixels and keeps the raw file.
    getTakePhoto().onEnableCompress(config, false);
  }

  private void upLoadImg(String uploadPath, String sdir) {
    File file = new File(uploadPath);
    Map<String, RequestBody> fileMap = new HashMap<>();
    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    // The key closes the quoted part name and adds a filename attribute, so when written as
    // name="key" the header reads name="file";filename="<name>".
    fileMap.put("file\";filename=\"" + file.getName(), fileBody);
    HashMap<String, RequestBody> requestMap = new HashMap<>();
    RequestBody requestSdir = RequestBody.create(MediaType.parse("multipart/form-data"), sdir);
    requestMap.put("sdir", requestSdir);
    LoadingDialogUtils.showLoadingDialog(this);
    App.getApiService().updateImg(requestMap, fileMap)//
      .compose(RxUtil.applyObservableAsync())//
      .subscribe(new ResponseConsumer<String>() {
        @Override
        public void onSuccess(String s) {
          // The reply wraps the URL in bracket-quote pairs; stripping them turns ["img/a.png"]
          // into img/a.png, which is then added to urlList and shown together so both lists stay
          // aligned.
          String body = s.replace("[\"", "").replace("\"]", "");
          LoadingDialogUtils.cancelLoadingDialog();
          urlList.add(body);
          updateFaceImg(body);
        }
      }, new ErrorConsumer() {
        @Override
        public void accept(Throwable e) throws Exception {
          super.accept(e);
        }
      });
  }

  private void updateFaceImg(String imgUrl) {
    // Inserts before the footer. With five photos plus the footer the list grows to seven, so the
    // footer is removed and six photos remain; a later delete restores it in initView's
    // child-click listener.
    adapter.addData(adapter.getItemCount() - 1, imgUrl);
    if (adapter.getData().size() > 6) {
      adapter.remove(adapter.getItemCount() - 1);
    }
  }

  @Override
  public int getContentViewResId() {
    return R.layout.activity_house_lease;
  }

  @Override
  public boolean showToolBar() {
    return true;
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.item_house:
        houseChoose();
        break;
      case R.id.tv_update:
        // Checks run in the order house, phone, description; the first empty one shows its toast
        // and stops the submit. Photos are optional.
        if (TextUtils.isEmpty(houseMemberCode)) {
          ToastUtils.showShort(mContext.getString(R.string.ple_first_set_house_rent));
          return;
        }
        if (TextUtils.isEmpty(itemPhone.getRightTitle())) {
          ToastUtils.showShort(mContext.getString(R.string.ple_set_phone));
          return;
        }
        if (TextUtils.isEmpty(etRent.getText().toString().trim())) {
          ToastUtils.showShort(mContext.getString(R.string.ple_first_set_description_content));
          return;
        }
        update();

        break;
    }
  }

  private void houseChoose() {
    CommunityBean curCommunity = App.getInstance().getCurCommunity();
    // Removes every house whose auditStatus is not 1 from the current community's own list, not
    // from a copy; the i-- keeps the loop from skipping the element that slides into index i. E.g.
    // statuses [0, 1]: i=0 removes the first, i returns to 0 and checks the second.
    List<CommunityBean.HouseInfoListBean> houseInfoList = curCommunity.houseInfoList;
    for (int i = 0; i < houseInfoList.size(); i++) {
      if (houseInfoList.get(i).auditStatus != 1) {
        houseInfoList.remove(i);
        i--;
      }
    }
    onlyAddressListDialog = new OnlyAddressListDialog(mContext, houseInfoList);
    onlyAddressListDialog.show();
    onlyAddressListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        houseInfoListBean = (CommunityBean.HouseInfoListBean) adapter.getItem(position);
        buildingModelCode = houseInfoListBean.buildingModelCode;
        buildingModelName = houseInfoListBean.buildingModelName;
        // Takes the member entry whose memberCode matches the logged-in user; if several match,
        // the last one wins, and if none match, houseMemberCode and choosehouseMemberListBean keep
        // their earlier values.
        for (int i = 0; i < houseInfoListBean.houseMemberList.size(); i++) {
          if (App.getInstance().getCurUser().memberCode.equals(houseInfoListBean.houseMemberList.get(i).memberCode)) {
            houseMemberCode = houseInfoListBean.houseMemberList.get(i).houseMemberCode;
            choosehouseMemberListBean = houseInfoListBean.houseMemberList.get(i);
          }
        }
        itemHouse.setRightTitle(houseInfoListBean.theirHouse);
        onlyAddressListDialog.dismiss();
      }
    });
  }

  private void update() {
    StringBuilder sb = new StringBuilder();
    // Joins URLs with commas, e.g. [a, b] gives "a,b"; with no photos the string is empty and null
    // is sent instead.
    for (int i = 0; i < urlList.size(); i++) {
      if (i == urlList.size() - 1) {
        sb.append(urlList.get(i));
      } else {
        sb.append(urlList.get(i));
        sb.append(",");
      }
    }
    // On success a confirmation toast is shown and the screen closes; errors go to ErrorConsumer.
    App.getApiService().houseRentSave(App.getInstance().getCurCommunityId(),
      App.getInstance().getCurCommunity().communityName,
      App.getInstance().getCurUser().memberCode,
      choosehouseMemberListBean.memberName,
      houseMemberCode,
      choosehouseMemberListBean.buildingHouseCode,
      choosehouseMemberListBean.theirHouse,
      etRent.getText().toString().trim(),
      itemPhone.getRightTitle(),
      TextUtils.isEmpty(sb.toString()) ? null : sb.toString(),
      buildingModelCode,
      buildingModelName
    ).compose(RxUtil.applyObservableAsync())
      .subscribe(new ResponseConsumer() {
        @Override
        public void onSuccess(Object o) {
          ToastUtils.showShort(mContext.getString(R.string.confirm_success));
          finish();
        }
      }, new ErrorConsumer());
  }

}
