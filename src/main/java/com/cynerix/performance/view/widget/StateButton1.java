package com.cynerix.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * StateButton of the IM chat screen; it behaves as StateButton.
 */
public class StateButton1 extends StateButton {

    public StateButton1(Context context) {
        this(context, null);
    }

    public StateButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
