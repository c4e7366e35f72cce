package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Confirm popup for deleting works from the recycle bin for good. Cancel closes it; submit reports 1.
 */
public class HardDeletePopup extends ConfirmPopup {

    public HardDeletePopup(Context context) {
        super(context, "彻底删除后将无法恢复，确定要删除吗？", false);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_hard_delete);
    }
}
