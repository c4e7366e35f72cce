/*
 * Shows a popup with a single image button; tapping it sends type 0 to the IMode listener, which
 * must already be set. The popup does not dismiss itself, and the whole popup view is returned as
 * the click-to-dismiss view.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class MainPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView tvOk;

    public MainPopup(Context context) {
        super(context);
        tvOk = (ImageView) findViewById(R.id.tvOk);
        // tvOk is cast to ImageView, so the layout must declare that id on an ImageView or the
        // cast fails.
        tvOk.setOnClickListener(this);

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_main);
    }

    @Override
    public View initAnimaView() {
        // 出场动画需要的View
        return findViewById(R.id.rlStart);
    }

    private IMode iMode;

    public interface IMode {
        void getMode(int type);
    }

    public void setModeListener(MainPopup.IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOk) {
            // Type 0 is the only value this popup sends.
            iMode.getMode(0);
        }
    }
}
