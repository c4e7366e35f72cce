/*
 * Draws one picture at the view's width times a scale of at least 1, keeping its aspect ratio, and
 * pans it by dragging within clamped offsets. setImage with a factory shows the preview at once,
 * decodes the whole picture on a new thread through a fresh BlockImageLoader and hands the result
 * to the main thread; the other overloads only show a drawable. Each setImage resets the previous
 * state first, and the loader reference serves as a token so a late result for a replaced picture
 * is dropped.
 */
package com.cynerix.performance.view.widget.largeImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Shows a picture of any size fitted to the view's width (times the scale); a picture taller than
 * the view is dragged up and down. Large pictures come from a BitmapDecoderFactory and are decoded
 * off the main thread by BlockImageLoader, a preview drawable standing in meanwhile. Taps and long
 * presses go to the click and long-click listeners.
 */
public class LargeImageView extends View implements ILargeImageView {

    /**
     * Bitmap filtering smooths the decoded bitmap, which is stretched or shrunk to fit dst.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private final GestureDetector gestureDetector;

    /**
     * The preview, or the whole picture when set without a factory; drawn only while no decoded
     * bitmap exists.
     */
    private Drawable drawable;
    private Bitmap blockBitmap;
    /**
     * Non-null only while a factory picture is current; compared by identity in onDecoded.
     */
    private BlockImageLoader loader;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private float scale = 1f;
    /**
     * Scroll position in px of the scaled content, kept between 0 and content size minus view size
     * by clampOffsets.
     */
    private float offsetX;
    private float offsetY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event claims the gesture, so later taps and scrolls
                // reach this view.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so a finger moving up
                // 30 px adds 30 and the picture moves up.
                offsetX += distanceX;
                offsetY += distanceY;
                clampOffsets();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float scale) {
        // Values below 1 become 1, e.g. 0.5 gives 1, so the picture is never narrower than the
        // view.
        this.scale = Math.max(1f, scale);
        clampOffsets();
        invalidate();
    }

    @Override
    public boolean hasLoad() {
        // A preview shown while a factory decode runs does not count as loaded.
        return blockBitmap != null || (loader == null && drawable != null);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory) {
        setImage(factory, null);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory, Drawable previewDrawable) {
        reset();
        drawable = previewDrawable;
        final BlockImageLoader blockLoader = new BlockImageLoader(factory);
        loader = blockLoader;
        // Before layout the width is 0, so the screen width is used as the sample target.
        final int targetWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        invalidate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = blockLoader.decode(targetWidth);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(blockLoader, result, failure);
                    }
                });
            }
        }).start();
    }

    /**
     * On the main thread; a result for an image that was replaced since is dropped.
     */
    private void onDecoded(BlockImageLoader blockLoader, Bitmap bitmap, Exception error) {
        // A newer setImage or reset replaced the loader: the late bitmap is freed, not shown.
        if (blockLoader != loader) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
        // decode throws rather than returning null, so here error holds the cause; the preview
        // stays on screen.
        if (bitmap == null) {
            if (onImageLoadListener != null) {
                onImageLoadListener.onLoadFail(error);
            }
            return;
        }
        blockBitmap = bitmap;
        // The content height now follows the full image size, so offsets are clamped again.
        clampOffsets();
        invalidate();
        if (onImageLoadListener != null) {
            onImageLoadListener.onLoadImageSize(blockLoader.getImageWidth(), blockLoader.getImageHeight());
            onImageLoadListener.onBlockImageLoadFinished();
        }
    }

    @Override
    public void setImage(Drawable previewDrawable) {
        reset();
        drawable = previewDrawable;
        invalidate();
    }

    @Override
    public void setImage(Bitmap previewBitmap) {
        setImage(new BitmapDrawable(getResources(), previewBitmap));
    }

    @Override
    public void setImage(int drawableId) {
        setImage(ContextCompat.getDrawable(getContext(), drawableId));
    }

    @Override
    public void setImageDrawable(Drawable d) {
        setImage(d);
    }

    @Override
    public int getImageWidth() {
        // Until the decoded bitmap arrives, the preview's intrinsic size is used.
        if (loader != null && blockBitmap != null && loader.getImageWidth() > 0) {
            return loader.getImageWidth();
        }
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    @Override
    public int getImageHeight() {
        if (loader != null && blockBitmap != null && loader.getImageHeight() > 0) {
            return loader.getImageHeight();
        }
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    private void reset() {
        if (loader != null) {
            loader.recycle();
            loader = null;
        }
        if (blockBitmap != null) {
            blockBitmap.recycle();
            blockBitmap = null;
        }
        drawable = null;
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
    }

    private float contentWidth() {
        return getWidth() * scale;
    }

    private float contentHeight() {
        int w = getImageWidth();
        int h = getImageHeight();
        // Keeps the aspect ratio: a 4000x8000 picture in a 1080 px wide view at scale 1 is 2160 px
        // tall.
        return w <= 0 || h <= 0 ? 0 : contentWidth() * h / w;
    }

    private void clampOffsets() {
        // Content smaller than the view gives a negative bound that the max turns into 0; 2160 px
        // of content in a 1920 px view keeps offsetY within 0 to 240.
        offsetX = Math.max(0, Math.min(offsetX, contentWidth() - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, contentHeight() - getHeight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = contentWidth();
        float height = contentHeight();
        if (height <= 0) {
            return;
        }
        // A picture shorter than the view is centred vertically.
        float top = height < getHeight() ? (getHeight() - height) / 2 : -offsetY;
        // dst covers the whole scaled picture in view coordinates, shifted by the offsets; the
        // canvas clips what lies outside.
        dst.set(-offsetX, top, -offsetX + width, top + height);
        if (blockBitmap != null) {
            canvas.drawBitmap(blockBitmap, null, dst, paint);
        } else if (drawable != null) {
            drawable.setBounds((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom);
            drawable.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the decoder when the view leaves its window; the decoded bitmap and the field are
        // left as they are.
        if (loader != null) {
            loader.recycle();
        }
    }
}
