/*
 * Shows an explanation popup whose title and text depend on the type passed in. Type 1 picks the
 * "can teach" wording and every other value picks the "want to learn" wording. The texts are set
 * in the constructor after the base class has inflated popup_what. The single submit button only
 * dismisses the popup.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * “能教什么”/“想学什么”说明弹框
 */

public class WhatPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvTitle,tvDesc,tvSubmit;

    private IMode iMode;

    public WhatPopup(Context context, int type) {
        super(context);

        tvTitle=findViewById(R.id.tvTitle);
        tvDesc=findViewById(R.id.tvDesc);
        tvSubmit=findViewById(R.id.tvSubmit);

        tvSubmit.setOnClickListener(this);

        // Any value other than 1, such as 0, 2 or a negative number, falls through to the "want to
        // learn" branch.
        if (type==1){
            tvTitle.setText("“能教什么”说明");
            tvDesc.setText("您可以在此处添加您能教学的领域或专业。有助于和同样热爱艺术的朋友进行技艺交流。");
        }else{
            tvTitle.setText("“想学什么”说明");
            tvDesc.setText("您可以在此处添加您想学习的领域或专业。有助于和同样热爱艺术的朋友进行技艺交流。");
        }
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_what);
    }

    @Override
    public View initAnimaView() {
        // The base class applies its animation to the rlStart view rather than to the whole root.
        return findViewById(R.id.rlStart);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null means no show animation is supplied, so the popup simply appears.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tvSubmit:
                dismiss();
                break;

        }

    }

    public interface IMode{
        void getMode(int mode);
    }

    public void setModeListener(IMode iMode){
        this.iMode=iMode;
    }
}
