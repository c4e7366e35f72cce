package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Account-cancel confirm popup. Cancel closes it; submit closes it and reports 1.
 */
public class UserCancelPopup extends ConfirmPopup {

    public UserCancelPopup(Context context) {
        super(context, "注销后账号将无法恢复，确定要注销吗？", true);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_user_cancel);
    }
}
