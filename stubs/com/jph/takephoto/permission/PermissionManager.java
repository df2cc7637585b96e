// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): PermissionManager, camera/storage permissions for the pick calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;

public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static final int REQUEST_CODE = 2000;
    private static final String DENIED_MSG = "没有相机或存储权限，无法选择图片";

    /**
     * 拍照需要相机和存储权限，相册需要存储权限；缺少时发起申请并返回 WAIT，其他调用不需要权限
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        String[] perms;
        if (name.startsWith("onPickFromCapture")) {
            perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (name.startsWith("onPickFromGallery")) {
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return TPermissionType.NOT_NEED;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                contextWrap.requestPermissions(perms, REQUEST_CODE);
                return TPermissionType.WAIT;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * 不是本类发起的申请时返回 NOT_NEED
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Any refused permission gives DENIED here. The real library separates a refused
                // camera from refused storage, with ONLY_CAMERA_DENIED and ONLY_STORAGE_DENIED,
                // and shows a matching message.
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * 授权后补调等待中的调用；被拒绝时提示并回调 takeFail
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (TPermissionType.GRANTED.equals(type) && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                listener.takeFail(new TResult(null), cause.toString());
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            Toast.makeText(activity, DENIED_MSG, Toast.LENGTH_SHORT).show();
            listener.takeFail(new TResult(null), DENIED_MSG);
        }
    }
}
