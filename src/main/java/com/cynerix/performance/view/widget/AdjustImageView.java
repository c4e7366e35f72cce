/*
 * An image view whose measured height is derived from its width and its drawable's shape, falling
 * back to normal measuring when it has no drawable.
 */
package com.cynerix.performance.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustImageView extends AppCompatImageView {
    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            //height follows the drawable's aspect ratio, rounded up
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1000 with a 300 by 100 drawable gives 1000 * 100 / 300 =
            // 333.3, so 334; the height spec is not consulted.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
