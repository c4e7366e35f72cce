/*
 * Gives ConfirmPopup the work-delete question and the popup_delete_work layout; closeOnSubmit is
 * false, so submit only reports 1 and the listener must dismiss.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Work-delete confirm popup. Cancel closes it; submit reports 1.
 */
public class DeleteWorkPopup extends ConfirmPopup {

    public DeleteWorkPopup(Context context) {
        super(context, "确定要删除该作品吗？", false);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_delete_work);
    }
}
