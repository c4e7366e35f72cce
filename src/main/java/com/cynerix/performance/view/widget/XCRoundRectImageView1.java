/*
 * Same view as XCRoundRectImageView, with a 3 dp corner radius.
 */
package com.cynerix.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XCRoundRectImageView with smaller corners.
 */
public class XCRoundRectImageView1 extends XCRoundRectImageView {

    public XCRoundRectImageView1(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces the parent's 5 dp; at density 2 it is 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
    }
}
