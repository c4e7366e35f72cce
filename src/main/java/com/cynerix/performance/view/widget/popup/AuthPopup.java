/*
 * Shows an authorization prompt from the popup_auth layout, with a caller-supplied title and two
 * actions. Cancel closes the popup directly. Submit sends type 1 to the registered listener and
 * leaves the popup showing, so the listener decides whether to dismiss it.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class AuthPopup extends BasePopupWindow implements View.OnClickListener {

    private String title;
    private TextView tvCancel;//取消
    private TextView tvSubmit;//提交
    private TextView tvTitle;

    public AuthPopup(Context context, String title) {
        super(context);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvTitle = findViewById(R.id.tvTitle);

        // Only cancel and submit get this listener, so the title view does not react to taps.
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Uses the constructor argument directly rather than a field.
        tvTitle.setText(title);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_auth);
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
            // Requires setModeListener to have been called, since iMode is used without a null
            // check.
            iMode.getMode(1);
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
