package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A confirm popup: its question in tvTitle, tvCancel closes it, tvSubmit reports 1 to the listener.
 * Each subclass gives its layout (tvTitle, tvCancel and tvSubmit inside rlStart) and its question.
 */
public abstract class ConfirmPopup extends BasePopupWindow implements View.OnClickListener {

    private final boolean closeOnSubmit;

    /**
     * closeOnSubmit: the popup closes before reporting, for callers that do not close it.
     */
    protected ConfirmPopup(Context context, String question, boolean closeOnSubmit) {
        super(context);
        this.closeOnSubmit = closeOnSubmit;
        TextView tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.tvCancel).setOnClickListener(this);//取消
        findViewById(R.id.tvSubmit).setOnClickListener(this);//确定

        tvTitle.setText(question);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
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
            if (closeOnSubmit) {
                dismiss();
            }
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
