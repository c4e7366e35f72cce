package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Confirm popup for removing a work from a display device. Cancel closes it; submit reports 1.
 */
public class DeleteDeviceWorkPopup extends ConfirmPopup {

    public DeleteDeviceWorkPopup(Context context) {
        super(context, "确定要从设备中移除该作品吗？", false);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_delete_device_work);
    }
}
