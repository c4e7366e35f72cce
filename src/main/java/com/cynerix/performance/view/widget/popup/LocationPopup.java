/*
 * Shows a two-button prompt and reports the tap through IMode with cancel as type 2 and submit as
 * type 1. Neither button dismisses the popup, so the listener must do that. setModeListener must
 * be called before either button is tapped.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class LocationPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvSubmit;

    public LocationPopup(Context context) {
        super(context);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is handed to the base class as its click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_location);
    }

    /**
     * rlStart is the view the base class animates; initShowAnimation returns null, so no show
     * animation is supplied here.
     */
    @Override
    public View initAnimaView() {
        // 出场动画需要的View
        return findViewById(R.id.rlStart);
    }

    private IMode iMode;

    public interface IMode {
        void getMode(int type);
    }

    public void setModeListener(LocationPopup.IMode iMode){
        this.iMode = iMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel){
            // Cancel is reported as a type instead of closing the popup directly, so the caller
            // chooses what cancelling means.
            iMode.getMode(2);
        }else if (v.getId() == R.id.tvSubmit){
            iMode.getMode(1);
        }
    }
}
