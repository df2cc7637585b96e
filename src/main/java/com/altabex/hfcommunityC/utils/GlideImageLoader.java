/*
 * Plugs Glide into the banner's ImageLoader: each path object it supplies goes to Glide.load and
 * is shown in the given ImageView.
 */
package com.altabex.hfcommunityC.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
