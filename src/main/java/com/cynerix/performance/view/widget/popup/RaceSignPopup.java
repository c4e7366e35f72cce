/*
 * Gives ConfirmPopup the sign-up question and the popup_race_sign layout; closeOnSubmit is false,
 * so submit only reports 1 and the listener must dismiss.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Sign-up confirm popup. Cancel closes it; submit reports 1.
 */
public class RaceSignPopup extends ConfirmPopup {

    public RaceSignPopup(Context context) {
        super(context, "确定提交报名信息吗？", false);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_race_sign);
    }
}
