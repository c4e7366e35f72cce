/*
 * Shows a prompt from the pop_authentication_no layout with a single button, tvGo. A tap on that
 * button is passed on to the IModeSelection listener as code 0. setModeListener must be called
 * before the button can be tapped, because onClick calls the listener without a check.
 */
package com.cynerix.performance.view.widget.pupup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能: 是否提交实名制信息
 */

public class PopupAuthenticationNo extends BasePopupWindow implements View.OnClickListener {

    private Activity activity;

    private TextView tvGo;

    private IModeSelection iModeSelection;

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public PopupAuthenticationNo(Activity activity){
        super(activity);
        this.activity = activity;
        tvGo = (TextView) findViewById(R.id.tvGo);
        tvGo.setOnClickListener(this);
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }


    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_authentication_no);
    }


    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlResult);
    }


    @Override
    public void onClick(View v) {
        // Only tvGo is given this listener, so this test matches every click that reaches the
        // method.
        if(v.getId() == R.id.tvGo){
            iModeSelection.getMode(0);
        }
    }


    public void setModeListener(IModeSelection iModeSelection){
        this.iModeSelection = iModeSelection;
    }

    public interface IModeSelection{
        void getMode(int type);
    }
}
