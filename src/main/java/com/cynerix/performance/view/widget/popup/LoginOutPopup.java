package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Log-out confirm popup. Cancel closes it; submit closes it and reports 1.
 */
public class LoginOutPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCancel;//取消
    private TextView tvSubmit;//确定

    public LoginOutPopup(Context context) {
        super(context);
        tvTitle = findViewById(R.id.tvTitle);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        tvTitle.setText("确定要退出登录吗？");
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_login_out);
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
            // The caller does not close it, so the popup closes before reporting.
            dismiss();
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
