/*
 * Downloads a file from an HTTPS URL into a local path on a background thread and, when the full
 * length has arrived, opens the system package installer on it. The constructor starts the worker
 * thread at once. The worker updates shared counters and sends empty messages to a MyHandler.
 * handleMessage runs on the thread that built this object, reads those counters and forwards them
 * to the LoadListener. Messages are handled only after the constructing thread returns to its
 * loop, so a listener set right after construction on that thread sees every event.
 */
package com.altabex.hfcommunityC.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.altabex.hfcommunityC.utils.MyHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class VersionLoadUtil implements MyHandler.HandlerCallBack {
    private Context context;
    private String inStreamUrl;//下载路径
    private String outStreamUrl;//存储路径
    private LoadListener listener;//下载监听
    private int filesize=0;//文件总大小
    private int downloadlength=0;//已下载的文件大小
    /**
     * percentSize runs from 0 to 100. filesize, downloadlength and percentSize are written by the
     * worker and read when a message is handled, so each event reports the values current at
     * handling time, not at send time.
     */
    private int percentSize=0;//进度条

    private static final int UPDATA_START = 0;//开始更新
    private static final int UPDATA_LOADING = 1;//加载更新
    private static final int UPDATA_SUCCESS = 2;//更新成功
    private static final int UPDATA_FAILED = 3;//更新失败

    /**
     * Created during construction, so the no-argument Handler binds to the constructing thread's
     * Looper; that thread must have one.
     */
    MyHandler handler=new MyHandler(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){

            case UPDATA_START://获取总长度
                if(listener!=null){
                    listener.downStart(filesize);
                }
                break;
            case UPDATA_LOADING://更新进度条和年已下载长度
                if(listener!=null){
                    listener.downloading(percentSize,downloadlength);
                }
                break;
            case UPDATA_FAILED://下载失败
                if(listener!=null){
                    listener.downFailed();
                }
                downloadlength=0;
                percentSize=0;
                filesize=0;
                break;
            case UPDATA_SUCCESS://下载成功
                if(listener!=null){
                    listener.downSuccess();
                }
                downloadlength=0;
                percentSize=0;
                filesize=0;
                // From API 24 the package is exposed through the FileProvider authority with URI
                // grant flags; older versions pass a plain file URI with FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= 24){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(context,
                            "com.altabex.hfcommunityC.fileprovider", new File(outStreamUrl));
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(outStreamUrl)), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
                break;
        }
    }

    public VersionLoadUtil(Context context,String inStreamUrl, String outStreamUrl) {
        this.inStreamUrl = inStreamUrl;
        this.outStreamUrl = outStreamUrl;
        this.context=context;
        VersionLoadThread versionLoadThread=new VersionLoadThread();
        versionLoadThread.start();
    }

    public class VersionLoadThread extends Thread {
        @Override
        public void run() {
            downloadUrlToStream();
        }
    }

    /**
     * Returns true on every path; run ignores the result, and the outcome reaches the listener
     * only through UPDATA_SUCCESS or UPDATA_FAILED.
     */
    private boolean downloadUrlToStream() {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        filesize = 0;
        downloadlength=0;
        percentSize = 0;
        try {
            outputStream = new FileOutputStream(outStreamUrl);
            // The cast requires inStreamUrl to use https.
            urlConnection = (HttpsURLConnection) new URL(inStreamUrl).openConnection();
            // getContentLength gives -1 when the server sends no length.
            filesize = urlConnection.getContentLength();
            inputStream = urlConnection.getInputStream();
            // Reads up to 921600 bytes per call and sends one progress message per read.
            byte[] buffer = new byte[1024 * 900];
            int curLength;
            handler.sendEmptyMessage(UPDATA_START);
            while ((curLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, curLength);
                downloadlength += curLength;//更新已下载长度
                // For example, 460800 of 921600 bytes gives 0.5 times 100, so 50.
                percentSize = (int) (((float) downloadlength / (float) filesize) * 100);//更新进度
                handler.sendEmptyMessage(UPDATA_LOADING);
            }
            // A declared length must match exactly: 4000 bytes read against 5000 declared is
            // reported as a failure.
            if(filesize < 0 || downloadlength==filesize){//下载成功或失败 (长度未知时读完即成功)
                handler.sendEmptyMessage(UPDATA_SUCCESS);
            }else{
                handler.sendEmptyMessage(UPDATA_FAILED);
            }

        } catch (IOException e) {
            handler.sendEmptyMessage(UPDATA_FAILED);

            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // 安装apk
    private void installAPP(Uri path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    //设置下载监听
    public void setLoadingListener(LoadListener listener){
        this.listener=listener;
    }

    //更新进度条
    public interface LoadListener{
        void downStart(int filesize);
        void downloading(int percentSize,int downloadlength);
        void downSuccess();
        void downFailed();
    }
}
