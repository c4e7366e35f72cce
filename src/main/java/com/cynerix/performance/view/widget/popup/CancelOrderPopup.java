package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Order-cancel confirm popup. Cancel closes it; submit reports 1 (callers pass a LoginOutPopup.IMode).
 */
public class CancelOrderPopup extends ConfirmPopup {

    public CancelOrderPopup(Context context) {
        super(context, "确定要取消该订单吗？", false);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_cancel_order);
    }
}
