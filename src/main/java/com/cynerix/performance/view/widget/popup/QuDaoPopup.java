/*
 * Shows a blocking popup that can only be left through its submit button. getClickToDismissView
 * returns null, onBackPressed returns true without dismissing, and onTouchEvent consumes every
 * event. Submit sends type 0 to the IMode listener, which must already be set and must dismiss the
 * popup itself.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class QuDaoPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvSubmit;

    public QuDaoPopup(Context context) {
        super(context);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Returning null gives the base class no view whose click closes the popup.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_qudao);
    }

    @Override
    public View initAnimaView() {
        // 出场动画需要的View
        return findViewById(R.id.rlStart);
    }

    private IMode iMode;

    public interface IMode {
        void getMode(int type);
    }

    public void setModeListener(QuDaoPopup.IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public boolean onBackPressed() {
        // True is returned without calling dismiss, so the back key leaves the popup open.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is reported as handled without calling the base version.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            iMode.getMode(0);
        }
    }
}
