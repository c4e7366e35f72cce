/*
 * Shows a popup with one submit button that sends type 1 to the IMode listener. The popup does not
 * dismiss itself on submit, so setModeListener must be called first and the listener decides
 * whether to close it. The whole popup view is returned as the click-to-dismiss view.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class RongCoursePopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvSubmit;

    public RongCoursePopup(Context context) {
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
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_rong_course);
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

    public void setModeListener(RongCoursePopup.IMode iMode) {
        this.iMode = iMode;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            // Type 1 is the only value this popup sends.
            iMode.getMode(1);
        }
    }
}
