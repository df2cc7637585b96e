/*
 * Thin static helpers over Glide that load an image source into an ImageView, with a
 * default-avatar variant for profile pictures.
 */
package com.altabex.hfcommunityC.utils;

import android.content.Context;
import android.widget.ImageView;

import com.altabex.hfcommunityC.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片; url 可以是网址或本地文件路径.
 */
public class GlideUtil {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 头像: 加载中和失败都显示默认头像, 不做渐变(CircleImageView 不支持).
     */
    public static void loadHead(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle, and the same ic_head
        // resource covers both loading and failure.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_head).error(R.mipmap.ic_head).dontAnimate())
                .into(imageView);
    }
}
