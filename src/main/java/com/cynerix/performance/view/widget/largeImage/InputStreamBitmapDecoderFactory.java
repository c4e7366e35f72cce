/*
 * Creates a BitmapRegionDecoder from an InputStream that is passed in once, at construction.
 */
package com.cynerix.performance.view.widget.largeImage;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {

    private InputStream inputStream;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        // Passing false for isShareable tells the decoder to keep its own copy of the input data
        // rather than refer to it.
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
