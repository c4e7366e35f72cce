package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Log-out confirm popup. Cancel closes it; submit closes it and reports 1.
 */
public class LoginOutPopup extends ConfirmPopup {

    public LoginOutPopup(Context context) {
        super(context, "确定要退出登录吗？", true);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_login_out);
    }
}
