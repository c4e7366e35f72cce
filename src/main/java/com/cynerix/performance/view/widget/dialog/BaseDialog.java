package com.cynerix.performance.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. The Builder makes a dialog from a layout id; its views are then found
 * and wired through getView / setOnClickListener, cached by DialogViewHelper.
 */
public class BaseDialog extends Dialog {

    private DialogViewHelper mViewHelper;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only for dialogs made by the Builder; returns null for an unknown id.
     */
    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mViewHelper.setOnClickListener(viewId, listener);
    }

    public static class Builder {
        private Context context;
        private int themeResId;
        private int layoutId;
        /** in dp; 0 keeps the window's own size */
        private int width;
        private int height;
        private boolean defaultAnimation;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Both values are in dp.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder addDefaultAnimation() {
            this.defaultAnimation = true;
            return this;
        }

        /**
         * Builds the dialog, shows it and returns it.
         */
        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context, themeResId);
            dialog.mViewHelper = new DialogViewHelper(context, layoutId);
            dialog.setContentView(dialog.mViewHelper.getContentView());
            Window window = dialog.getWindow();
            if (width > 0 && height > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = dp(width);
                lp.height = dp(height);
                window.setAttributes(lp);
            }
            if (defaultAnimation) {
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
