// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): TakePhoto, the calls this app makes.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    /** 存下进行中的选图（输出文件、裁剪和压缩参数），页面被回收重建后由 onCreate 取回 */
    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** 从相册选图，不裁剪 */
    void onPickFromGallery();

    /** 从相册选图，裁剪后存到 outPutUri */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** 拍照存到 outPutUri 并裁剪 */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
