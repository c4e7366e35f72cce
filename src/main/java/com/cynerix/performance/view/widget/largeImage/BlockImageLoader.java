package com.cynerix.performance.view.widget.largeImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;

/**
 * Decodes the image of a BitmapDecoderFactory for LargeImageView: the decoder is built on the
 * first decode, and the whole image comes back sampled down to about the width it is shown at,
 * so a very large picture never has to fit in memory at full size.
 */
public class BlockImageLoader {

    /** decoded pictures stay under this many pixels (32 MB as ARGB_8888) */
    private static final long MAX_PIXELS = 8 * 1024 * 1024;

    private final BitmapDecoderFactory factory;
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;

    public BlockImageLoader(BitmapDecoderFactory factory) {
        this.factory = factory;
    }

    /**
     * Runs on a worker thread.
     *
     * @param targetWidth the width the image is shown at, in px
     */
    public synchronized Bitmap decode(int targetWidth) throws IOException {
        if (decoder == null) {
            decoder = factory.made();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
        }
        int sampleSize = 1;
        while (imageWidth / (sampleSize * 2) >= targetWidth) {
            sampleSize *= 2;
        }
        while ((long) (imageWidth / sampleSize) * (imageHeight / sampleSize) > MAX_PIXELS) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
        if (bitmap == null) {
            throw new IOException("region decode failed");
        }
        return bitmap;
    }

    public synchronized int getImageWidth() {
        return imageWidth;
    }

    public synchronized int getImageHeight() {
        return imageHeight;
    }

    public synchronized void recycle() {
        if (decoder != null) {
            decoder.recycle();
            decoder = null;
        }
    }

    public interface OnImageLoadListener {
        /** the image's full size is known */
        void onLoadImageSize(int imageWidth, int imageHeight);

        /** the decoded picture is shown */
        void onBlockImageLoadFinished();

        void onLoadFail(Exception e);
    }
}
