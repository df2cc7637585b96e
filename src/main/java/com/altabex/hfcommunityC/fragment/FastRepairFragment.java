/*
 * Runs a repair request form. The user picks a personal or public classification, a fault type
 * loaded from the server and an address. A personal repair also needs a visit date and time slot.
 * The user then writes a description and attaches up to six photos. Selections go into one
 * FastRepairUpdateBean, and SC_last_choose keeps the active classification because the fault-type
 * dialogs overwrite repairCategoryId. Photos pass from a permission check to TakePhoto, and each
 * compressed result is uploaded at once, its URL joining urlList and the image grid. Submitting
 * validates the form, posts every field with the comma-joined URLs and closes the activity on
 * success.
 */
package com.altabex.hfcommunityC.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.adapter.ImageAdapter;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.base.BaseFragment;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.bean.FastRepairUpdateBean;
import com.altabex.hfcommunityC.bean.ServiceClassificationBean;
import com.altabex.hfcommunityC.dialog.EditDialog;
import com.altabex.hfcommunityC.dialog.OnlyAddressListDialog;
import com.altabex.hfcommunityC.dialog.OnlySCListDialog;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.dialog.RepairPersonDialog;
import com.altabex.hfcommunityC.dialog.RepairServiceDialog;
import com.altabex.hfcommunityC.dialog.VisitTimeDialog;
import com.altabex.hfcommunityC.net.ErrorConsumer;
import com.altabex.hfcommunityC.net.ResponseConsumer;
import com.altabex.hfcommunityC.utils.CommonUtils;
import com.altabex.hfcommunityC.view.FlowLayoutManager;
import com.altabex.hfcommunityC.view.ItemView;
import com.altabex.hfcommunityC.view.PickerViewTime;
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
import java.util.Calendar;
import java.util.Date;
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
 * Implements TakeResultListener to receive photo results, and InvokeListener so the TakePhoto
 * proxy asks this fragment before running calls that need permissions.
 */
public class FastRepairFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.item_type)
    ItemView itemType;
    @BindView(R.id.item_address)
    ItemView itemAddress;
    @BindView(R.id.et_repair)
    EditText etRepair;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.item_classification)
    ItemView itemClassification;
    @BindView(R.id.item_date)
    ItemView itemDate;
    @BindView(R.id.item_time)
    ItemView itemTime;
    /**
     * Rebuilt each time a personal address is picked, from the current community's approved
     * houses.
     */
    private OnlyAddressListDialog onlyAddressListDialog;
    /**
     * Rebuilt on every tap of the date row and set to null when the picker is cancelled.
     */
    private PickerViewTime viewDate;
    OperationSceneDialog operationSceneDialog;
    private TakePhoto takePhoto;
    /**
     * A TakePhoto call that is waiting on a permission request, kept so onRequestPermissionsResult
     * can resume it.
     */
    private InvokeParam invokeParam;
    private static final int RC_PERM = 123;
    private RepairServiceDialog repairServiceDialog;
    private OnlySCListDialog repairPublicDialog;
    private RepairPersonDialog repairPersonDialog;
    private EditDialog editDialog;
    private VisitTimeDialog visitTimeDialog;
    /**
     * Created in initLogic; holds every form selection that setSave sends.
     */
    private FastRepairUpdateBean fastRepairUpdateBean;
    private ImageAdapter adapter;
    /**
     * Holds "", "PersonRepair" or "PubRepair". It stays fixed while repairCategoryId is replaced
     * by the fault-type dialogs, so validation and dialog choice read it.
     */
    private String SC_last_choose = "";
    /**
     * Uploaded image URLs, in the same order as the image items that precede the footer, so one
     * delete position indexes both lists.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super so TakePhoto restores its saved state before the view is built.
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
        fastRepairUpdateBean = new FastRepairUpdateBean();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recycle.setLayoutManager(flowLayoutManager);

        // The grid starts with a single "footer" entry that acts as the add tile; tapping it
        // starts the camera flow.
        adapter = new ImageAdapter(null);
        recycle.setAdapter(adapter);

        List<String> list = new ArrayList<>();
        list.add("footer");
        adapter.setNewData(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Image items hold URLs, so only the footer entry reacts to a tap.
                String info = (String) adapter.getItem(position);
                if ("footer".equals(info)) {
                    openCameraTask();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The same position is removed from both lists. For example, with data
                    // [a,b,c,footer] and urlList [a,b,c], deleting position 1 leaves [a,c,footer]
                    // and [a,c].
                    adapter.remove(position);
                    urlList.remove(position);
                    // the footer was hidden at six images; bring it back after a removal
                    if (urlList.size() == 5) {
                        adapter.addData("footer");
                    }
                }
            }
        });


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_fast_repair;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily. The invocation handler routes TakePhoto calls through invoke() so
            // permissions are checked before a call runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is pending. The call is stored so it can be replayed
        // once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 选择图片dialog
     */
    private void showChoosePicDialog() {
        if (operationSceneDialog == null) {
            // Created once and reused. btn_edit starts the camera (false) and btn_delete the
            // gallery (true); any click dismisses the dialog.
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
                        default:
                            break;
                    }
                    operationSceneDialog.dismiss();

                }
            }, OperationSceneDialog.TYPE_SELECT_HEAD);
        }
        operationSceneDialog.show();
    }


    /**
     * @param from true 从相册获取  false从相机获取
     */
    public void showExternal(boolean from) {
        // The random name runs from 0 to 999999999. An existing file with that name is deleted and
        // recreated empty so the camera writes into a fresh file. Only the camera path uses it.
        File file = new File(Environment.getExternalStorageDirectory(), (int) (Math.random() * 1000000000) + ".png");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Camera shots are cropped to 800 by 800 with TakePhoto's own cropper; gallery picks are
        // not cropped.
        CropOptions options = new CropOptions.Builder()
                .setOutputX(800)
                .setOutputY(800)
                .setWithOwnCrop(true).create();
        // Compresses to at most 150 KB and 900 pixels while keeping the raw image.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(150 * 1024)
                .setMaxPixel(900)
                .enableReserveRaw(true)
                .create();
        if (from) {
            getTakePhoto().onPickFromGallery();
        } else {
            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), options);
        }
        // Compression is set after the pick has started. The picked image returns later through
        // onActivityResult, and takeSuccess reads its compressed path. The false argument turns
        // off TakePhoto's compress progress dialog.
        getTakePhoto().onEnableCompress(config, false);
    }

    private void upLoadImg(String url, String type) {
        File file = new File(url);
        Map<String, RequestBody> mapParams = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key embeds the file name, so the part is sent as name "file" with a filename beside
        // it.
        mapParams.put("file\";filename=\"" + file.getName(), body);

        HashMap<String, RequestBody> dirParams = new HashMap<>();
        // The second part, sdir, carries type, which takeSuccess passes as "repair".
        RequestBody dirBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        dirParams.put("sdir", dirBody);
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
                .updateImg(dirParams, mapParams)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String responseBean) {
                        // The response text loses its leading [" and trailing "]. For ["a.png"]
                        // this leaves a.png.
                        String imgUrl = responseBean.replace("[\"", "").replace("\"]", "");
                        LoadingDialogUtils.cancelLoadingDialog();
                        // The URL is recorded before the tile is added, which keeps urlList and
                        // the grid in the same order.
                        urlList.add(imgUrl);
                        updateFaceImg(imgUrl);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                    }
                });
    }

    private void updateFaceImg(String url) {
        // Inserts the image just before the last item, the footer. Trace: [a,b,c,d,e,footer] plus
        // f becomes seven items, more than 6, so the last item (the footer) is removed. Six images
        // remain and no add tile is shown.
        adapter.addData(adapter.getItemCount() - 1,url);
        if (adapter.getData().size() > 6) {
            adapter.remove(adapter.getItemCount() - 1);
        }
    }

    @OnClick({R.id.tv_update, R.id.item_type, R.id.item_address, R.id.item_classification, R.id.item_date, R.id.item_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                // Checks run in order: classification, address, the personal-only fields, the
                // public fault type, then the description. The first failure shows a toast and
                // stops the submit.
                if (TextUtils.isEmpty(fastRepairUpdateBean.repairCategoryId)) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_choose_classification));
                    return;
                }
                if (TextUtils.isEmpty(fastRepairUpdateBean.repairAddress)) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_address));
                    return;
                }

                // The fault-type dialogs replace repairCategoryId with the chosen item's id, so the
                // personal checks test SC_last_choose.
                if (SC_last_choose.equals("PersonRepair")) {
                    if (TextUtils.isEmpty(fastRepairUpdateBean.repairFaultId)) {
                        ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_malfunction_type));
                        return;
                    }
                    if (TextUtils.isEmpty(fastRepairUpdateBean.repairTime)) {
                        ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_date));
                        return;
                    }
                    if (TextUtils.isEmpty(fastRepairUpdateBean.timeSpace)) {
                        ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_home_time));
                        return;
                    }

                }
                // A public fault pick sets no repairFaultId. Completion is judged instead by the
                // category still being "PubRepair" while the type row shows the placeholder; a
                // pick replaces both.
                if (fastRepairUpdateBean.repairCategoryId.equals("PubRepair") && itemType.getRightTitle().equals(_mActivity.getString(R.string.ple_choose))) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_malfunction_type));
                    return;
                }
                // The description is trimmed, so text made only of whitespace is rejected.
                if (TextUtils.isEmpty(etRepair.getText().toString().trim())) {
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_set_description_content));
                    return;
                }

                setSave();
                break;
            case R.id.item_address:
                // The address, type, date and time rows all require a classification first,
                // because repairCategoryId is empty until one is chosen.
                if (!TextUtils.isEmpty(fastRepairUpdateBean.repairCategoryId))
                    addressListener();
                else
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_choose_classification));
                break;
            case R.id.item_classification:
                // Built on first tap and reused afterwards.
                if (repairServiceDialog == null) {
                    repairServiceDialog = new RepairServiceDialog(_mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_one:
                                    itemClassification.setRightTitle(_mActivity.getString(R.string.personal_repair));
                                    // The fault type (title and ids) is reset only when the
                                    // classification actually changes.
                                    if (!SC_last_choose.equals("PersonRepair")) {
                                        itemType.setRightTitle(_mActivity.getString(R.string.ple_choose));
                                        fastRepairUpdateBean.repairCategoryId = "PersonRepair";
                                        fastRepairUpdateBean.repairFaultId = null;
                                    }
                                    SC_last_choose = "PersonRepair";
                                    // Date and time rows are shown only for personal repairs; the
                                    // public branch hides them.
                                    itemDate.setVisibility(View.VISIBLE);
                                    itemTime.setVisibility(View.VISIBLE);

                                    break;
                                case R.id.tv_two:
                                    itemClassification.setRightTitle(_mActivity.getString(R.string.public_report));
                                    if (!SC_last_choose.equals("PubRepair")) {
                                        itemType.setRightTitle(_mActivity.getString(R.string.ple_choose));
                                        fastRepairUpdateBean.repairCategoryId = "PubRepair";
                                        fastRepairUpdateBean.repairFaultId = null;
                                    }
                                    SC_last_choose = "PubRepair";
                                    itemDate.setVisibility(View.GONE);
                                    itemTime.setVisibility(View.GONE);
                                    break;
                            }
                            repairServiceDialog.dismiss();
                        }
                    });
                }
                repairServiceDialog.show();
                break;
            case R.id.item_type:
                if (!TextUtils.isEmpty(fastRepairUpdateBean.repairCategoryId))
                    getFaultType();
                else
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_choose_classification));
                break;
            case R.id.item_date:
                if (!TextUtils.isEmpty(fastRepairUpdateBean.repairCategoryId)) {
                    initDateDialog();
                    viewDate.show();
                } else
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_choose_classification));
                break;
            case R.id.item_time:
                if (!TextUtils.isEmpty(fastRepairUpdateBean.repairCategoryId))
                    addTimeListener();
                else
                    ToastUtils.showShort(_mActivity.getString(R.string.ple_first_choose_classification));
                break;

        }
    }

    private void addTimeListener() {
        if (visitTimeDialog == null) {
            // Built once and reused. Its four options fill the time row.
            visitTimeDialog = new VisitTimeDialog(_mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_one:
                            itemTime.setRightTitle(visitTimeDialog.getOne());
                            break;
                        case R.id.tv_two:
                            itemTime.setRightTitle(visitTimeDialog.getTwo());
                            break;
                        case R.id.tv_three:
                            itemTime.setRightTitle(visitTimeDialog.getThree());
                            break;
                        case R.id.tv_four:
                            itemTime.setRightTitle(visitTimeDialog.getFour());
                            break;
                    }
                    // Runs after any option click, so timeSpace always mirrors the text shown on
                    // the time row.
                    fastRepairUpdateBean.timeSpace = itemTime.getRightTitle();
                    visitTimeDialog.dismiss();
                }
            }, 0);
        }
        visitTimeDialog.show();
    }

    private void initDateDialog() {
        // A new picker is built on every tap, so it always opens preset to the current moment.
        viewDate = new PickerViewTime(_mActivity, PickerViewTime.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Selectable years are limited to the current one and the next.
        viewDate.setRange(year, year + 1);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        viewDate.setTime(year, month, day, hour, minute);
        viewDate.setCyclic(false);
        viewDate.setCancelable(true);
        viewDate.setLable(_mActivity, true, true, true, false, false);

        //时间选择后回调
        viewDate.setOnTimeSelectListener(new PickerViewTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen day is stored as yyyy-MM-dd text, and repairTime copies the row's
                // title.
                itemDate.setRightTitle(CommonUtils.dateFormat("yyyy-MM-dd").format(date));
                fastRepairUpdateBean.repairTime = itemDate.getRightTitle();
            }
        });
        viewDate.setOnCancelListener(new PickerViewTime.OnCancelListener() {
            @Override
            public void onCancelSelect(boolean isCancel) {
                // Cancelling drops the picker; the next tap builds a fresh one anyway.
                viewDate = null;
            }
        });
    }

    private void getFaultType() {
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        // Sends the current classification code to select fault types. A new dialog is built from
        // each response rather than reused.
        App.getApiService().getFaultTypeOne(0, 0,SC_last_choose, 1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<ServiceClassificationBean>>() {
                    @Override
                    public void onSuccess(List<ServiceClassificationBean> responseBean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        if (SC_last_choose.equals("PersonRepair")) {
                            repairPersonDialog = new RepairPersonDialog(_mActivity, responseBean);
                            // The listener is attached after the dialog field is assigned, because
                            // faultTypeListener reads that field.
                            faultTypeListener(1);
                            repairPersonDialog.show();
                        } else {
                            repairPublicDialog = new OnlySCListDialog(_mActivity, responseBean);
                            faultTypeListener(2);
                            repairPublicDialog.show();
                        }

                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    private void faultTypeListener(int i) {
        if (i == 1) {
            // A personal pick supplies both a category id and a fault id. The category id replaces
            // "PersonRepair" in repairCategoryId.
            repairPersonDialog.setCallBack(new RepairPersonDialog.IcallBack() {
                @Override
                public void callBack(String id, String fId, String name) {
                    itemType.setRightTitle(name);
                    fastRepairUpdateBean.repairCategoryId = id;
                    fastRepairUpdateBean.repairFaultId = fId;
                }
            });
        } else if (i == 2) {
            // A public pick sets only the category id. repairFaultId stays null from the
            // classification change, and setSave then sends null.
            repairPublicDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ServiceClassificationBean item = (ServiceClassificationBean) adapter.getItem(position);
                    itemType.setRightTitle(item.typeName);
                    fastRepairUpdateBean.repairCategoryId = item.repairCategoryId;
                    repairPublicDialog.dismiss();
                }
            });
        }


    }

    private void addressListener() {
        // Personal repairs choose from the current community's houses, keeping only those whose
        // auditStatus is 1.
        if (SC_last_choose.equals("PersonRepair")) {
            List<CommunityBean.HouseInfoListBean> houseInfoList = new ArrayList<>();
            for (int i = 0; i < App.getInstance().getCurCommunity().houseInfoList.size(); i++) {
                if (App.getInstance().getCurCommunity().houseInfoList.get(i).auditStatus == 1)
                    houseInfoList.add(App.getInstance().getCurCommunity().houseInfoList.get(i));
            }
            onlyAddressListDialog = new OnlyAddressListDialog(_mActivity, houseInfoList);
            onlyAddressListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommunityBean.HouseInfoListBean item = (CommunityBean.HouseInfoListBean) adapter.getItem(position);
                    itemAddress.setRightTitle(item.theirHouse);
                    fastRepairUpdateBean.repairAddress = item.theirHouse;
                    // filter also fills memberName for the current user in the chosen house.
                    fastRepairUpdateBean.houseMemberCode = filter(item);
                    fastRepairUpdateBean.buildingHouseCode = item.buildingHouseCode;
                    onlyAddressListDialog.dismiss();
                }
            });
            onlyAddressListDialog.show();
        } else {
            // Public repairs take a free-text address. The edit dialog is built once and reused.
            if (editDialog == null) {
                editDialog = new EditDialog(_mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                itemAddress.setRightTitle(editDialog.getInputText());
                                fastRepairUpdateBean.repairAddress = editDialog.getInputText();
                                // Member code and name come from the first member of the current
                                // house, so that house's houseMemberList must not be empty or
                                // get(0) throws.
                                fastRepairUpdateBean.houseMemberCode = App.getInstance().getCurHouseInfo().houseMemberList.get(0).houseMemberCode;
                                fastRepairUpdateBean.memberName = App.getInstance().getCurHouseInfo().houseMemberList.get(0).memberName;
                                break;
                        }
                        // Any click closes the dialog; only tv_confirm saves the text.
                        editDialog.dismiss();
                    }
                }, _mActivity.getString(R.string.set_reapir_address), _mActivity.getString(R.string.repair_address));
            }
            editDialog.show();

        }
    }

    /**
     * Finds the current user's entry in the house and returns its houseMemberCode, storing
     * memberName as a side effect. Entries with a null memberCode are skipped. With no match it
     * returns "" and leaves memberName unchanged.
     */
    private String filter(CommunityBean.HouseInfoListBean item) {
        for (int i = 0; i < item.houseMemberList.size(); i++) {
            if (item.houseMemberList.get(i).memberCode != null) {
                if (App.getInstance().getCurUser().memberCode.equals(item.houseMemberList.get(i).memberCode)) {
                    fastRepairUpdateBean.memberName = item.houseMemberList.get(i).memberName;
                    return item.houseMemberList.get(i).houseMemberCode;
                }
            }
        }
        return "";
    }

    private void setSave() {
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        // Joins the URLs with commas: [a,b,c] gives "a,b,c". With no images the result is "",
        // which is sent as null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urlList.size(); i++) {
            if (i == urlList.size() - 1)
                sb.append(urlList.get(i));
            else {
                sb.append(urlList.get(i));
                sb.append(",");
            }

        }
        // Optional fields that are empty are sent as null rather than as empty strings.
        App.getApiService().repairUpdate(fastRepairUpdateBean.repairCategoryId,
                TextUtils.isEmpty(fastRepairUpdateBean.repairFaultId) ? null : fastRepairUpdateBean.repairFaultId,
                App.getInstance().getCurCommunityId(),
                App.getInstance().getCurCommunity().communityName,
                App.getInstance().getCurUser().memberCode,
                fastRepairUpdateBean.memberName,
                fastRepairUpdateBean.houseMemberCode,
                fastRepairUpdateBean.repairAddress,
                etRepair.getText().toString().trim(),
                TextUtils.isEmpty(fastRepairUpdateBean.repairTime) ? null : fastRepairUpdateBean.repairTime,
                TextUtils.isEmpty(fastRepairUpdateBean.timeSpace) ? null : fastRepairUpdateBean.timeSpace,
                TextUtils.isEmpty(fastRepairUpdateBean.buildingHouseCode) ? null : fastRepairUpdateBean.buildingHouseCode,
                TextUtils.isEmpty(sb.toString()) ? null : sb.toString()
        ).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object responseBean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        ToastUtils.showShort(_mActivity.getString(R.string.confirm_success));
                        // A successful submit closes the host activity.
                        _mActivity.finish();
                    }
                }, new ErrorConsumer());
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

    /**
     * The camera plus external storage read and write, which the camera flow and the output file
     * in external storage use.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed file into the "repair" directory. Its URL is added to the grid
        // only after the server responds.
        upLoadImg(result.getImage().getCompressPath(), "repair");
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private boolean hasPermission() {
        // True only when all three permissions are held.
        return EasyPermissions.hasPermissions(_mActivity, PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to TakePhoto's PermissionManager, which uses the stored invokeParam to
        // resume the pending call or report a denial.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera, gallery and crop results to TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
