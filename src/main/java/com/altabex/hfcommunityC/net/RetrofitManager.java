/*
 * Builds Retrofit service proxies that share one lazily created OkHttpClient, which has
 * OkHttpInterceptor, fixed timeouts and a disk cache. init and setBaseUrl fill static fields that
 * are read later, so both need to run before the first create. The cache in particular is read
 * only once, when the client is built.
 */
package com.altabex.hfcommunityC.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static String mBaseUrl ;
    private static volatile OkHttpClient mOkHttpClient;
    private static Cache cache = null;

    public RetrofitManager() {
    }
    public static void init(Context context){
        // A 10 MiB (10*1024*1024 bytes) cache in the app's cache directory.
        cache = new Cache(context.getApplicationContext().getCacheDir(),10*1024*1024);
    }

    public static void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    private static OkHttpClient getOkHttpClient() {
        // Double-checked locking on the volatile field keeps concurrent first calls from building
        // more than one client.
        if (null == mOkHttpClient) {
            synchronized (RetrofitManager.class) {
                if (null == mOkHttpClient) {
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new OkHttpInterceptor())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(10,TimeUnit.SECONDS)
                            .writeTimeout(10,TimeUnit.SECONDS)
                            .cache(cache)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * 使用默认的 baseUrl 创建接口实例
     */
    public static <T> T create(final Class<T> service) {
        // A new Retrofit is built on each call, with RxJava2 call adapters and Gson conversion.
        // The client, and with it the cache and interceptor, is shared.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(mBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(service);
    }

    /**
     * Same as create, except that the base URL comes from the caller instead of mBaseUrl.
     */
    public static <T> T createNoBase(final Class<T> service, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(service);
    }
}
