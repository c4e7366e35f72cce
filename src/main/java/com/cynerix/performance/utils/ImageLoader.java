package com.cynerix.performance.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/**
 * 同步加载网络图片（用于取得图片宽高）
 */
public class ImageLoader {

    /**
     * Loads url as a Bitmap and waits for it, so it must run off the main thread. Returns null when
     * the url is empty, the load fails, or it is called on the main thread.
     */
    public static Bitmap load(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
