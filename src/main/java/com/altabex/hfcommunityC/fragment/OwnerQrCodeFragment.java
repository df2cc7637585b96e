/*
 * Shows a QR code for the current user's approved house memberships in the current community, and
 * lets the user upload a face photo for the selected membership. On start, and each time the
 * fragment is shown again, it fetches certification status and keeps only members with audit
 * status 1. It then requests the code for the first of them; the arrows step an index through that
 * list. Each successful code load stores the member, house member and building house codes, which
 * the face history screen and the face update read. The face flow runs permission check, source
 * dialog, TakePhoto capture or gallery pick with crop and compression, file upload, then the face
 * update call.
 */
package com.altabex.hfcommunityC.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.activity.OwnerQrCodeHistoryActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.bean.OwnerQRcodeBean;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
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
import com.uuzuche.lib_zxing.activity.CodeUtils;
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

public class OwnerQrCodeFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * The arrows are visible only when there is more than one approved entry, and their drawables
     * switch between blue and white to show whether a further step exists in that direction.
     */
    ImageView ivLeft;
    ImageView ivRight;
    // The words under the arrows, shown and hidden with them.
    TextView tvPrevious;
    TextView tvNext;
    TextView tvQrCode;
    ImageView ivQrCode;
    TextView tvQrCodeHint;
    CardView cardview;
    /**
     * Its right title tells whether the selected member already has a face picture, and a click
     * starts the face photo flow.
     */
    ItemView itemFaceRecognition;
    ItemView itemFaceHistory;

    private String phone;
    private String communityCode;
    /**
     * Index into selectPeopleBeanList of the entry whose code was last requested; the arrow checks
     * keep it between 0 and size - 1.
     */
    private int defaultCount = 0;   // 屏幕默认房屋
    /**
     * Rebuilt by each setData call, in house order and then member order, holding only members
     * whose auditStatus is 1.
     */
    private List<CommunityBean.HouseInfoListBean.HouseMemberListBean> selectPeopleBeanList;
    private TakePhoto takePhoto;
    /**
     * Kept when TakePhoto's permission check answers WAIT, so onRequestPermissionsResult can hand
     * it back and resume the pending call.
     */
    private InvokeParam invokeParam;
    private static final int RC_PERM = 123;
    private final static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * These three codes are set only by a successful code load; while they are empty, the history
     * item shows a no-data toast.
     */
    private String memberCode;
    private String buildingHouseCode;
    private String housemembercode;
    private CommunityBean communityBean;
    private boolean isupdate = true;
    /**
     * Built on first use and reused for every later face photo request.
     */
    OperationSceneDialog operationSceneDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_owner_qr_code;
    }

    /**
     * Creates the instance on the first call, wrapping TakePhotoImpl in TakePhotoInvocationHandler
     * so that calls pass through invoke for a permission check. Later calls return the same
     * object, so saved state, activity results and permission results all reach one instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TakePhoto restores its saved state here, before the view is built, pairing with
        // onSaveInstanceState below.
        getTakePhoto().onCreate(savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 拍照或选图时页面可能被回收, 存下 TakePhoto 的输出文件和裁剪参数
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initLogic() {
        // Reads the current community and user from App before the first load.
        topBar.setToolBarTitle(_mActivity.getString(R.string.qr_code_C));
        communityCode = App.getInstance().getCurCommunity().communityCode;
        phone = App.getInstance().getCurUser().memberPhone;
        getCertification(communityCode, phone);
    }

    @Override
    public boolean isShowNavigation() {
        return false;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on every re-show, so the code matches the community and user current at that
        // moment.
        if (!hidden) {
            communityCode = App.getInstance().getCurCommunity().communityCode;
            phone = App.getInstance().getCurUser().memberPhone;
            getCertification(communityCode, phone);
        }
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
     * Shows the loading dialog and asks for the certification status of this phone in this
     * community; only the first returned CommunityBean is used.
     */
    private void getCertification(String communityCode, String phone) {
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .getCertificationStatus(phone, communityCode)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<CommunityBean>>() {
                    @Override
                    public void onSuccess(List<CommunityBean> list) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // 本小区没有认证记录时不出码
                        if (ListUtils.isEmpty(list)) return;
                        communityBean = list.get(0);
                        OwnerQrCodeFragment.this.setData(communityBean);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Example: house A has members with auditStatus 1 and 0, and house B has one member with 1.
     * The list then holds A's first member and B's member, both arrows show, and entry 0 is
     * requested.
     */
    private void setData(CommunityBean communityBean) {
        selectPeopleBeanList = new ArrayList<>();
        for (int i = 0; i < communityBean.houseInfoList.size(); i++) {
            for (int j = 0; j < communityBean.houseInfoList.get(i).houseMemberList.size(); j++) {
                if ((communityBean.houseInfoList.get(i).houseMemberList.get(j).auditStatus) == 1) {
                    selectPeopleBeanList.add(communityBean.houseInfoList.get(i).houseMemberList.get(j));
                }
            }
        }
        if (selectPeopleBeanList.size() > 1) {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
        // The captions copy the arrow visibility, so they appear and disappear together with the
        // arrows.
        tvPrevious.setVisibility(ivLeft.getVisibility());
        tvNext.setVisibility(ivRight.getVisibility());
        // With no approved entry, no request is made, and the image, caption and stored codes stay
        // as they were.
        if (selectPeopleBeanList.size() > 0) {
            toGetQrCode(selectPeopleBeanList.get(0));
            defaultCount = 0;
        }
    }

    /**
     * Sends the entry's community code, the current community name, the current user's member code
     * and the entry's own fields. A successful result is drawn as a 550 by 700 ZXing image of
     * cardNo.
     */
    private void toGetQrCode(CommunityBean.HouseInfoListBean.HouseMemberListBean selectPeopleBean) {
        App.getApiService()
                .getOwnerQR(selectPeopleBean.communityCode,
                        App.getInstance().getCurCommunity().communityName,
                        App.getInstance().getCurUser().memberCode,
                        selectPeopleBean.memberName,
                        selectPeopleBean.houseMemberCode,
                        selectPeopleBean.buildingHouseCode,
                        selectPeopleBean.theirHouse)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<OwnerQRcodeBean>() {
                    @Override
                    public void onSuccess(OwnerQRcodeBean ownerQRcodeBean) {
                        // A null body leaves the previous image and the stored codes untouched.
                        if (ownerQRcodeBean != null) {
                            Bitmap bitmap = CodeUtils.createImage(ownerQRcodeBean.cardNo, 550, 700, null);
                            ivQrCode.setImageBitmap(bitmap);
                            tvQrCode.setText(selectPeopleBean.theirHouse);
                            // Both branches enable the item; only the right title differs.
                            if (!TextUtils.isEmpty(selectPeopleBean.memberPicFaceUrl)) {
                                itemFaceRecognition.setRightTitle(_mActivity.getString(R.string.house_certification_already));
                                itemFaceRecognition.setEnabled(true);
                            } else {
                                itemFaceRecognition.setRightTitle(_mActivity.getString(R.string.house_certification_no));
                                itemFaceRecognition.setEnabled(true);
                            }
                            // Face history and face update read these codes, so they follow the
                            // last successful load rather than the arrow index.
                            housemembercode = selectPeopleBean.houseMemberCode;
                            memberCode = selectPeopleBean.memberCode;
                            buildingHouseCode = selectPeopleBean.buildingHouseCode;
                        }
                    }
                }, new ErrorConsumer(){
                    // On failure, the error image replaces the code before the base handler runs.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Bitmap errorBitmap = BitmapFactory.decodeResource(_mActivity.getResources(), R.mipmap.qr_code_error);
                        ivQrCode.setImageBitmap(errorBitmap);
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Reached through the view binding for the two arrows and the two items.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Example: with 3 entries at index 1, a left click requests entry 0, turns the
                // right arrow blue and the left arrow white. At index 0 the click does nothing.
                if (defaultCount > 0) {
                    toGetQrCode(selectPeopleBeanList.get(--defaultCount));
                    ivRight.setImageDrawable(_mActivity.getDrawable(R.mipmap.icon_right_blue));
                    if (defaultCount == 0){
                        ivLeft.setImageDrawable(_mActivity.getDrawable(R.mipmap.icon_left_white));
                    } else {
                        ivLeft.setImageDrawable(_mActivity.getDrawable(R.mipmap.icon_left_blue));
                    }
                }
                break;
            case R.id.iv_right:
                // Example: with 3 entries at index 1, a right click moves to index 2; since 2 + 1
                // equals 3, the right arrow turns white and the left arrow blue.
                if (defaultCount < selectPeopleBeanList.size() - 1){
                    toGetQrCode(selectPeopleBeanList.get(++defaultCount));
                    ivLeft.setImageDrawable(_mActivity.getDrawable(R.mipmap.icon_left_blue));
                    if (defaultCount + 1 == selectPeopleBeanList.size()) {
                        ivRight.setImageDrawable(_mActivity.getDrawable(R.mipmap.icon_right_white));
                    } else {
                        ivRight.setImageDrawable(_mActivity.getDrawable(R.mipmap.icon_right_blue));
                    }
                }
                break;
            case R.id.item_face_recognition:
                openCameraTask();
                break;
            case R.id.item_face_history:
                // All three codes must be present, but only houseMemberCode is passed to the
                // history screen.
                if (!TextUtils.isEmpty(housemembercode) && !TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(buildingHouseCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("houseMemberCode", housemembercode);
                    Start.start(this, OwnerQrCodeHistoryActivity.class, bundle);
                }else {
                    ToastUtils.showShort(_mActivity.getString(R.string.no_data));
                }
                break;
        }
    }

    /**
     * Opens the source dialog when all three permissions are held; otherwise it asks for them with
     * a rationale, and the annotation reruns this method once they are granted.
     */
    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {
        if (hasPermission()) {
            showChoosePicDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_read_write), RC_PERM, PERMISSIONS);
        }
    }

    /**
     * The btn_delete button picks from the album and btn_edit takes a camera shot; any click in
     * the dialog dismisses it.
     */
    private void showChoosePicDialog() {
        if (operationSceneDialog == null) {
            operationSceneDialog = new OperationSceneDialog(_mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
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

    /**
     * The output file gets a random name of up to nine digits in the external storage root. A file
     * with that name is deleted and a new empty one is created; an IOException is only printed,
     * and the flow continues.
     */
    public void showExternal(boolean album) {
        File file = new File(Environment.getExternalStorageDirectory(), ((int) (Math.random() * 1000000000)) + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The crop is fixed to a 1:1 aspect.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        // Compression caps the image at 80 * 1024 = 81920 bytes and 500 pixels, and keeps the raw
        // file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(80 * 1024)
                .setMaxPixel(500)
                .enableReserveRaw(true)
                .create();
        if (album) {
            getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(file), cropOptions);
        } else {
            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), cropOptions);
        }
        // Compression is registered after the pick call. The pick only starts another screen, so
        // the setting is in place before the result returns through onActivityResult.
        getTakePhoto().onEnableCompress(config, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's PermissionManager uses the stored invokeParam to continue or drop a call
        // that was waiting for permission.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(_mActivity, PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the result first; it ends in takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy, not the raw image, is uploaded under the directory name "face".
        upLoadImg(result.getImage().getCompressPath(), "face");
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private void upLoadImg(String imgPath, String sdir) {
        File file = new File(imgPath);
        Map<String, RequestBody> images = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key carries the file name after the part name. When the service wraps the key as
        // name="key", the header reads name="file";filename="123.png" for a file named 123.png.
        images.put("file\";filename=\"" + file.getName(), requestFile);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), sdir);
        params.put("sdir", value);
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .updateImg(params, images)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply is a bracketed, quoted string; for example ["a/b.png"] becomes
                        // a/b.png, which is then saved as the face picture.
                        String imgUrl = s.replace("[\"", "").replace("\"]", "");
                        updateFaceImg(imgUrl);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Uses the codes stored by the last successful QR load. On success it shows a toast, closes
     * the loading dialog and changes the face item's title.
     */
    private void updateFaceImg(String imgUrl) {
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .setFaceIconUpdate(housemembercode,
                        memberCode,
                        buildingHouseCode,
                        imgUrl)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(_mActivity.getString(R.string.modify_success));
                        LoadingDialogUtils.cancelLoadingDialog();
                        itemFaceRecognition.setRightTitle(_mActivity.getString(R.string.update_yes));
                    }
                }, new ErrorConsumer());
    }
}
