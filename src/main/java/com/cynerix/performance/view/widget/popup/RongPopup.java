/*
 * Shows a popup with an image and a close icon. Tapping the image sends type 1 to the IMode
 * listener and then dismisses, while the close icon only dismisses. The listener must be set
 * before the image is tapped, and the whole popup view is returned as the click-to-dismiss view.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class RongPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView ivImage;
    private ImageView ivClose;
    private Activity activity;

    public RongPopup(Context context) {
        super(context);
        // Both ids are cast to ImageView, so the layout must declare them on ImageViews.
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivImage.setOnClickListener(this);
        ivClose.setOnClickListener(this);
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
        return createPopupById(R.layout.popup_rong);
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

    public void setModeListener(RongPopup.IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View v) {
        // Closing reports nothing to the listener; only the image tap produces a callback.
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.ivImage) {
            // The listener runs before dismiss, so it is called while the popup is still showing.
            iMode.getMode(1);
            dismiss();
        }
    }
}
