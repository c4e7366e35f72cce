// Stand-in for BasePopup 1.x: a full-window PopupWindow built from onCreatePopupView() in the
// constructor, so a subclass can look up its views right after super(context). A tap on
// getClickToDismissView() closes it (unless setDismissWhenTouchOutside(false)), the back key goes
// to onBackPressed(), and initShowAnimation() runs on initAnimaView() when it shows.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private boolean mDismissWhenTouchOutside = true;
    /** set while dismiss() closes the window, so other closings can be told apart */
    private boolean mDismissFromCode;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();

        // The container passes keys and unhandled touches to the hooks below.
        FrameLayout container = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (onDispatchKeyEvent(event)) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (BasePopupWindow.this.onTouchEvent(event)) {
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
        if (mPopupView != null) {
            container.addView(mPopupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                if (mDismissFromCode || !isShowing()) {
                    super.dismiss();
                } else {
                    // The window closes itself only on the back key; the popup decides.
                    onBackPressed();
                }
            }
        };
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });

        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
        }
        if (mAnimaView != null && mAnimaView != dismissView) {
            // Taps on the content itself do not fall through to the dismiss view.
            mAnimaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /** the popup's root view, usually createPopupById(layout) */
    public abstract View onCreatePopupView();

    /** the view the show animation runs on */
    public abstract View initAnimaView();

    /** a tap on this view closes the popup */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    public View createPopupById(int resId) {
        if (resId == 0) {
            return null;
        }
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public <T extends View> T findViewById(int id) {
        if (mPopupView == null || id == 0) {
            return null;
        }
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public Context getContext() {
        return mContext;
    }

    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    /** covers the status bar too when true */
    public void setPopupWindowFullScreen(boolean needFullScreen) {
        mPopupWindow.setClippingEnabled(!needFullScreen);
    }

    public void setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /** shows the popup over the window of the context's activity */
    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        if (activity != null) {
            showPopupWindow(activity.getWindow().getDecorView());
        }
    }

    /** shows the popup over the window that holds v */
    public void showPopupWindow(View v) {
        if (v == null || mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        Animation animation = initShowAnimation();
        if (animation != null && mAnimaView != null) {
            mAnimaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        mDismissFromCode = true;
        try {
            mPopupWindow.dismiss();
        } finally {
            mDismissFromCode = false;
        }
    }

    /** key events while showing; true consumes the event */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /** touches no view of the popup handled; true consumes the event */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** the back key while showing; by default it closes the popup */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
