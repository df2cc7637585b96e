/*
 * Wraps every call made through the OkHttp client. It rewrites the request headers with app
 * metadata and the saved access token, and logs the request and response with credential headers
 * masked. On a 401 it refreshes the tokens synchronously and retries once. The tokens live in
 * SPUtils under access_token and refresh_token; login code also writes these keys, and addHeaders
 * reads them on each call. When offline, requests are forced to the cache and responses are marked
 * cache-only with a one-day max-stale.
 */
package com.altabex.hfcommunityC.net;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.bean.TokenBean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpInterceptor implements Interceptor {
    private static final String TAG = OkHttpInterceptor.class.getSimpleName();
    /**
     * 缓存时间
     */
    private static final long CACHE_CONTROL_CACHE = 60 * 60 * 24L;

    public static final String HEADER_REFRESH_TOKEN = "refresh_token";
    public static final String HEADER_ACCESS_TOKEN = "access_token";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Offline, FORCE_CACHE makes OkHttp answer only from the disk cache instead of trying the
        // network.
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        // addHeaders sets a whole new header set, so headers already on the request are dropped;
        // only the cache control (offline: cache only) is carried over.
        Request requestWithHeader = addHeaders(request);
        logForRequest(requestWithHeader);
        Response response = chain.proceed(requestWithHeader);
        logForResponse(response);
        // The first response is closed to release its connection before the call is repeated. The
        // retried response is returned as is, without logging or the Cache-Control rewrite below.
        // If the refresh stored nothing new, the retry sends the same token again.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            response.close();
            refreshToken();
            // Rebuilding the headers picks up the newly stored access token and a fresh time
            // stamp.
            requestWithHeader = addHeaders(requestWithHeader);
            return chain.proceed(requestWithHeader);
        }

        if (NetworkUtils.isConnected()) {
            String cacheControl = requestWithHeader.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_CONTROL_CACHE)
                    .removeHeader("Pragma")
                    .build();
        }
    }

    /**
     * Runs on the interceptor's thread and blocks it. clone() gives an unexecuted copy, since a
     * Retrofit Call can execute only once. A 200 stores both new tokens; a 491 logs out and shows
     * the login-expired text. Any other code, or an IOException, leaves the stored tokens as they
     * were.
     */
    private void refreshToken() {
        try {

            retrofit2.Response<ResponseData<TokenBean>> response = App.getApiService()
                    .reFreshToken(SPUtils.getInstance().getString(HEADER_REFRESH_TOKEN))
                    .clone()
                    .execute();
            if(response.code() == HttpURLConnection.HTTP_OK) {
                ResponseData<TokenBean> data = response.body();
                SPUtils.getInstance().put(HEADER_ACCESS_TOKEN, data.getData().access_token);
                SPUtils.getInstance().put(HEADER_REFRESH_TOKEN, data.getData().refresh_token);
                Log.i(TAG, "refreshToken: success");
            } else if(response.code() == 491) {
                App.logout(App.getInstance());
                ResponseConsumer.showErrorMsg(App.getInstance().getString(R.string.login_expired));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an access_token response header as the new token only when it is non-empty and
     * differs from the stored one.
     */
    private void getToken(Response response) {
        Headers headers = response.headers();
        if (headers == null || headers.size() == 0) {
            return;
        }
        String token = headers.get(HEADER_ACCESS_TOKEN);
        SPUtils sp = SPUtils.getInstance();
        String saveToken = sp.getString(HEADER_ACCESS_TOKEN);
        if (!TextUtils.isEmpty(token) && !token.equals(saveToken)) {
            sp.put(HEADER_ACCESS_TOKEN, token);
        }
    }

    /**
     * Builds a fresh header map per request: member type, platform, millisecond time stamp, app
     * version name, language and, only when one is stored, the access token.
     */
    private Request addHeaders(Request request) {
        Map<String, String> headers = new HashMap<>();
        String language = getLanguage();
        //加入自定义的请求头
        headers.put("member_type", "Member");
        //发送类型，安卓和IOS
        headers.put("from", "android");
        //发送时间戳
        headers.put("time", "" + System.currentTimeMillis());
        //版本号
        headers.put("version", AppUtils.getAppVersionName());
        headers.put("language", language);
        String token = SPUtils.getInstance().getString(HEADER_ACCESS_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            headers.put(HEADER_ACCESS_TOKEN, token);
        }

        Headers requestHeaders = Headers.of(headers);
        return request.newBuilder().headers(requestHeaders).cacheControl(request.cacheControl()).build();
    }

    private String getLanguage() {
        // The stored value 100 marks no user choice, and then the device language decides. Only 0
        // maps to "en", so a stored 1 or any other number gives "zh".
        int language = SPUtils.getInstance().getInt("language", 100);
        if (language == 100) {
            // Only the language is compared, so en_US and plain "en" both give English.
            if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                language = 0;
            } else {
                language = 1;
            }
        }
        return language == 0 ? "en" : "zh";
    }

    private void logForResponse(Response response) {


        LogUtils.d("response's log---------------------------------start");
        LogUtils.d("code: " + response.code());
        LogUtils.d("protocol: " + response.protocol());

        Headers headers = response.headers();
        //打印响应头
        if (headers != null && headers.size() != 0) {
            LogUtils.i( headersForLog(headers));
        }
        try {
            //只获取1024K(1024 * 1024)的响应体长度
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            if (responseBody != null) {
                //打印响应体长度
                LogUtils.d( "result : " + responseBody.contentLength() + " bytes");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.d("response's log---------------------------------end");
    }

    private void logForRequest(Request request) {
        LogUtils.d("request's log----------------------------------start");
        LogUtils.d( "url: " + request.url());
        LogUtils.d( "method: " + request.method());

        Headers headers = request.headers();
        //打印请求头
        if (headers != null && headers.size() != 0) {
            LogUtils.i(  "headers: " + headersForLog(headers));
        }
        RequestBody body = request.body();
        if (body != null) {
            try {
                // contentLength may throw or return -1 when the length is unknown. Errors are only
                // printed, so a logging failure does not stop the request.
                LogUtils.e("body params : " + body.contentType() + ", " + body.contentLength() + " bytes");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("request's log----------------------------------end");
    }

    /**
     * Writes one name: value line per header. Token, authorization and cookie headers, matched
     * ignoring case, are logged as ***.
     */
    private static String headersForLog(Headers headers) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            boolean hidden = HEADER_ACCESS_TOKEN.equalsIgnoreCase(name)
                    || HEADER_REFRESH_TOKEN.equalsIgnoreCase(name)
                    || "Authorization".equalsIgnoreCase(name)
                    || "Set-Cookie".equalsIgnoreCase(name)
                    || "Cookie".equalsIgnoreCase(name);
            sb.append(name).append(": ").append(hidden ? "***" : headers.value(i)).append('\n');
        }
        return sb.toString();
    }
}
