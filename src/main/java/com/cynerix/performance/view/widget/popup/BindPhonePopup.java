/*
 * Asks whether to bind a phone number and reports the answer as a number. Bind sends type 1 and
 * the decline view sends type 2. Neither choice dismisses the popup, so the listener must close it
 * if needed. The listener must be set before either view can be tapped.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class BindPhonePopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvBind;
    private TextView tvNo;

    public BindPhonePopup(Context context) {
        super(context);
        tvBind = findViewById(R.id.tvBind);
        tvNo = findViewById(R.id.tvNo);

        tvBind.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_bind_phone);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlStart);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than the two registered views is ignored.
        if (id == R.id.tvBind) {
            iMode.getMode(1);
        } else if (id == R.id.tvNo) {
            iMode.getMode(2);
        }
    }

    public interface IMode {
        void getMode(int type);
    }

    private IMode iMode;

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }
}
