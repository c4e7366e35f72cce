/*
 * Supplies a BitmapRegionDecoder on demand; opening the source may fail with IOException.
 */
package com.cynerix.performance.utils.largeImage;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

  BitmapRegionDecoder made() throws IOException;
}
