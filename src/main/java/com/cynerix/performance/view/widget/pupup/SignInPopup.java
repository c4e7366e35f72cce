/*
 * Popup whose constructor writes the earned points into tvNum and wires tvSure to dismiss it; both
 * views are found in the layout that onCreatePopupView supplies.
 */
package com.cynerix.performance.view.widget.pupup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 签到成功弹窗: shows the points the sign-in earned; the confirm button closes it.
 */
public class SignInPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvNum;
    private TextView tvSure;

    /**
     * @param num the points earned, shown as "+num"
     */
    public SignInPopup(Context context, String num) {
        super(context);
        tvNum = findViewById(R.id.tvNum);
        tvSure = findViewById(R.id.tvSure);

        tvSure.setOnClickListener(this);

        // num is placed after a plus sign as given, e.g. "5" shows +5; a null num shows +null.
        tvNum.setText("+" + num);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_sign_in);
    }

    @Override
    public View initAnimaView() {
        // rlSignIn is the view the popup animates.
        return findViewById(R.id.rlSignIn);
    }

    @Override
    protected Animation initShowAnimation() {
        // No show animation is played.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSure) {
            dismiss();
        }
    }
}
