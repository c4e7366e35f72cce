/*
 * Package-private contract for a view that shows a large image: load state, a load listener, the
 * image's pixel size, a scale value, and several ways to set the source, from a resource id,
 * Bitmap or Drawable to a decoder factory.
 */
package com.cynerix.performance.utils.largeImage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cynerix.performance.view.widget.largeImage.BlockImageLoader;

interface ILargeImageView {
  boolean hasLoad();

  void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener);

  BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

  int getImageWidth();

  int getImageHeight();

  float getScale();

  void setScale(float scale);

  void setImage(int resId);

  void setImage(Bitmap bitmap);

  void setImage(BitmapDecoderFactory decoderFactory);

  /**
   * Takes a decoder factory together with a drawable shown as the background.
   */
  void setImage(BitmapDecoderFactory decoderFactory, Drawable backgroundDrawable);

  void setImageDrawable(Drawable backgroundDrawable);

  void setImage(Drawable drawable);
}
