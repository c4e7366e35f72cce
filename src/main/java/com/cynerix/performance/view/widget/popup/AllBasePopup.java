/*
 * Shows a confirmation popup from the popup_login_out layout, with a title the caller supplies.
 * Cancel closes the popup itself. Submit only reports type 1 to the listener and leaves the popup
 * open, so closing it after a submit is the caller's job.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class AllBasePopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvCancel;//取消
    private TextView tvSubmit;//提交
    private TextView tvTitle;

    public AllBasePopup(Context context, String title) {
        super(context);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvTitle = findViewById(R.id.tvTitle);

        tvCancel.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The title is set after the lookups because tvTitle only exists once super has built the
        // view.
        tvTitle.setText(title);
    }

    @Override
    public View getClickToDismissView() {
        // Returns the whole popup view as the one the library uses for tap-to-dismiss handling.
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
            // Has no null check, so setModeListener must be called before submit is tapped.
            iMode.getMode(1);
        }
    }

    public interface IMode {
        void getMode(int type);
    }

    /**
     * Set only through setModeListener; it is not cleared when the popup is dismissed.
     */
    private IMode iMode;

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }
}
