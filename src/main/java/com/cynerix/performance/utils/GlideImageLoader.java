/*
 * Glide does the banner widget's image loading. Each image is cropped to fill its ImageView. A
 * non-empty path loads directly, with the banner drawable as placeholder and error image, while an
 * empty path goes through a bitmap target that resizes the view.
 */
package com.cynerix.performance.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynerix.performance.R;
import com.youth.banner.loader.ImageLoader;
import com.zhq.utils.wordtohtml.ScreenUtils;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.banner)
                .error(R.mipmap.banner);

        if (!path.equals("")) {
            Glide.with(context).load(path).apply(requestOptions).into(imageView);

        } else {
            // Size the view to screen width, keeping the bitmap's aspect ratio
            Glide.with(context).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int w = ScreenUtils.getScreenWidth(context);
                    // Integer arithmetic: a 750x375 bitmap on a 1080-pixel-wide screen gives h =
                    // 1080 * 375 / 750 = 540.
                    int h = w * height / width;

                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = h;
                    // The params object is changed in place, and the bitmap is set only after both
                    // dimensions are updated.
                    layoutParams.width = ScreenUtils.getScreenWidth(context);

                    imageView.setImageBitmap(resource);


                }
            });
        }

    }
}
