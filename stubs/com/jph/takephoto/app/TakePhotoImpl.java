// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): TakePhotoImpl, sends the camera/gallery intents and turns the result into a cropped, compressed file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_CAPTURE = 1002;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    /** 结果文件；不裁剪地选图时为 null，收到结果后在缓存目录新建 */
    private File target;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            target = (File) savedInstanceState.getSerializable("target");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("target", target);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(new File(outPutUri.getPath()), options);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        target = new File(outPutUri.getPath());
        cropOptions = options;
        Activity activity = contextWrap.getActivity();
        // 7.0 起不能把 file:// 交给相机，改用 FileProvider（authority 为 包名.fileprovider）
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", target)
                : Uri.fromFile(target);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        contextWrap.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    /**
     * showCompressDialog 不用：压缩很快，不显示进度
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The flag is dropped here, while the real library shows a progress dialog during
        // compression when it is true.
        compressConfig = config;
    }

    private void pick(File file, CropOptions options) {
        target = file;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        contextWrap.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            if (requestCode == PICK_FROM_GALLERY) {
                if (data == null || data.getData() == null) {
                    throw new IOException("no image picked");
                }
                if (target == null) {
                    target = new File(contextWrap.getActivity().getCacheDir(), System.currentTimeMillis() + ".jpg");
                }
                copy(data.getData(), target);
            }
            if (cropOptions != null) {
                crop(target, cropOptions);
            }
            listener.takeSuccess(new TResult(new TImage(compress(target))));
        } catch (IOException e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * 按宽高比（没有时按输出尺寸的比例）居中裁剪，再缩放到输出尺寸，写回原文件
     */
    private void crop(File file, CropOptions options) throws IOException {
        Bitmap bitmap = decode(file, 1);
        int ax = options.getAspectX() > 0 ? options.getAspectX() : options.getOutputX();
        int ay = options.getAspectY() > 0 ? options.getAspectY() : options.getOutputY();
        if (ax > 0 && ay > 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cw = Math.min(w, h * ax / ay);
            int ch = Math.min(h, cw * ay / ax);
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, options.getOutputX(), options.getOutputY(), true);
        }
        Bitmap.CompressFormat format = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        write(bitmap, format, 100, file);
    }

    /**
     * 最长边缩到 maxPixel 以内，JPEG 质量逐步降低直到不超过 maxSize；已在限制内则用原文件
     */
    private String compress(File raw) throws IOException {
        if (compressConfig == null) {
            // Without a compress config, the raw path is returned and becomes the TImage compress
            // path. In the real library, the compress path stays null when compression is off, and
            // only the original path is set.
            return raw.getPath();
        }
        int maxPixel = compressConfig.getMaxPixel();
        int maxSize = compressConfig.getMaxSize();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(raw.getPath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if ((maxPixel <= 0 || longest <= maxPixel) && (maxSize <= 0 || raw.length() <= maxSize)) {
            return raw.getPath();
        }
        int sample = 1;
        while (maxPixel > 0 && longest / (sample * 2) >= maxPixel) {
            sample *= 2;
        }
        Bitmap bitmap = decode(raw, sample);
        float scale = maxPixel > 0 ? (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight()) : 1;
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        String name = raw.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(contextWrap.getActivity().getCacheDir(), "compress_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
        if (!compressConfig.isReserveRaw()) {
            raw.delete();
        }
        return out.getPath();
    }

    private Bitmap decode(File file, int sample) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        return bitmap;
    }

    private void write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
        } finally {
            out.close();
        }
    }
}
