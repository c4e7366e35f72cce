/*
 * Defines what a view for very large images offers its callers. The image can come from a
 * BitmapDecoderFactory, with or without a preview drawable, or from an ordinary drawable, bitmap
 * or resource id. The interface also covers scale, whether an image has loaded, the image size,
 * and a load listener typed by BlockImageLoader.
 */
package com.cynerix.performance.view.widget.largeImage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

interface ILargeImageView {

    float getScale();

    void setScale(float scale);

    boolean hasLoad();

    void setImage(BitmapDecoderFactory factory);

    /**
     * @param factory 超大图的 BitmapDecoderFactory
     * @param previewDrawable 预览图的 Drawable
     */
    void setImage(BitmapDecoderFactory factory, Drawable previewDrawable);

    void setImage(Drawable previewDrawable);

    void setImage(Bitmap previewBitmap);

    int getImageWidth();

    int getImageHeight();

    /**
     * @param drawableId 图片资源
     */
    void setImage(int drawableId);

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    /**
     * @param d 图片对象
     */
    void setImageDrawable(Drawable d);

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

}
