/*
 * Adapts an InputStream given by the caller to the decoder factory contract, building a
 * BitmapRegionDecoder from that stream when made() is called.
 */
package com.cynerix.performance.utils.largeImage;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {
  private InputStream inputStream;

  public InputStreamBitmapDecoderFactory(InputStream is) {
    this.inputStream = is;
  }

  @Override
  public BitmapRegionDecoder made() throws IOException {
    // Reads the stream held since construction; this class never closes it, so the caller keeps
    // ownership.
    return BitmapRegionDecoder.newInstance(inputStream, false);
  }
}
