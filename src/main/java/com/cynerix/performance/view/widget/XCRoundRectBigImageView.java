/*
 * Same view as XCRoundRectImageView, with a 10 dp corner radius.
 */
package com.cynerix.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XCRoundRectImageView with larger corners, for big pictures.
 */
public class XCRoundRectBigImageView extends XCRoundRectImageView {

    public XCRoundRectBigImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This overrides the 5 dp set by the parent constructor; at density 3 it is 30 px.
        radius = 10 * getResources().getDisplayMetrics().density;
    }
}
