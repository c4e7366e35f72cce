package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Confirm popup for removing a work from a display device. Cancel closes it; submit reports 1.
 */
public class DeleteDeviceWorkPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCancel;//取消
    private TextView tvSubmit;//确定

    public DeleteDeviceWorkPopup(Context context) {
        super(context);
        tvTitle = findViewById(R.id.tvTitle);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        tvTitle.setText("确定要从设备中移除该作品吗？");
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_delete_device_work);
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
        if (id == R.id.tvCancel) {
            //关闭弹窗
            dismiss();
        } else if (id == R.id.tvSubmit) {
            // Submit only reports 1; the listener closes the popup.
            iMode.getMode(1);
        }
    }

    public interface IMode {
        void getMode(int mode);
    }

    private IMode iMode;

    /**
     * Must be set before the submit button is tapped.
     */
    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }
}
