/*
 * Shows a confirmation popup whose submit button closes it. Submit calls dismiss and notifies no
 * listener, and the whole popup view is returned as the click-to-dismiss view.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class RecoverySuccessPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvSubmit;

    public RecoverySuccessPopup(Context context) {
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
        return createPopupById(R.layout.popup_recovery_success);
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

    public void setModeListener(RecoverySuccessPopup.IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            // onClick never reads iMode, so setModeListener has no effect on this popup.
            this.dismiss();
        }
    }
}
