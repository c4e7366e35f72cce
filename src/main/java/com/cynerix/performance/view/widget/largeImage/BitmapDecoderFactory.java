/*
 * Supplies a BitmapRegionDecoder on demand, so the image source is opened only when a decoder is
 * needed.
 */
package com.cynerix.performance.view.widget.largeImage;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;
}
