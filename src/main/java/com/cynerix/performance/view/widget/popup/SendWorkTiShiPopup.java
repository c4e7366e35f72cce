/*
 * Shows a notice popup with a single confirm button that closes it. The title and message come
 * from the caller. The constructor fills in text views that the base class has already inflated
 * from the layout returned by onCreatePopupView.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示弹框
 */

public class SendWorkTiShiPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvDesc,tvYes,tvTitle;

    private String title;

    public SendWorkTiShiPopup(Context context,String title,String desc) {
        super(context);

        // These lookups work only after super(context), because the base class builds the popup
        // view during that call.
        tvDesc=findViewById(R.id.tvDesc);
        tvYes=findViewById(R.id.tvYes);
        tvTitle=findViewById(R.id.tvTitle);

        tvTitle.setText(title);
        tvDesc.setText(desc);

        // This class is the listener, so onClick below routes the tap by view id.
        tvYes.setOnClickListener(this);

    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_send_work_tishi);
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
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tvYes:
                dismiss();
                break;

        }

    }
}
