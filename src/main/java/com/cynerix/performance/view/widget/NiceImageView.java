/*
 * ImageView that clips its drawing to a circle or a rounded rectangle. The constructor reads the
 * two attributes once, and onDraw rebuilds the clip path from the current size on each draw.
 */
package com.cynerix.performance.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cynerix.performance.R;

/**
 * ImageView clipped to a circle (app:is_circle) or to rounded corners (app:corner_radius); with
 * neither it draws like a plain ImageView.
 */
public class NiceImageView extends AppCompatImageView {

    private boolean isCircle;
    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        isCircle = ta.getBoolean(R.styleable.NiceImageView_is_circle, false);
        cornerRadius = ta.getDimension(R.styleable.NiceImageView_corner_radius, 0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCircle || cornerRadius > 0) {
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            // When both attributes are set the circle wins, because isCircle is tested first.
            if (isCircle) {
                // The diameter is the shorter side: a 200x100 view gets radius 50 centred at (100,
                // 50), so the circle fits inside the view.
                clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            // save and restore keep the clip limited to the image drawing.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
