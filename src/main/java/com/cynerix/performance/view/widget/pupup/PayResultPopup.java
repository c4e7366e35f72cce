/*
 * Shows the outcome of a payment and reports the user's next step. The constructor stores the
 * type, looks up the views in pop_pay_result and wires three buttons to onClick. It then lets
 * initViews switch between the success and failure layouts. onClick maps each button to a code for
 * the IModeSelection listener. That listener must be set through setModeListener before any tap,
 * since onClick calls it directly.
 */
package com.cynerix.performance.view.widget.pupup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能: 模式选择
 */

public class PayResultPopup extends BasePopupWindow implements View.OnClickListener {

    private Activity activity;

    private ImageView ivImage;
    private TextView tvContent;
    private LinearLayout llError;
    private TextView tvSuccess;

    private TextView tvLater;
    private TextView tvAgain;

    private IModeSelection iModeSelection;

    private int type;

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public PayResultPopup(Activity activity, int type){
        super(activity);
        this.activity = activity;

        this.type = type;

        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvContent = (TextView) findViewById(R.id.tvContent);
        llError = (LinearLayout) findViewById(R.id.llError);
        tvSuccess = (TextView) findViewById(R.id.tvSuccess);
        tvLater = (TextView) findViewById(R.id.tvLater);
        tvAgain = (TextView) findViewById(R.id.tvAgain);

        tvLater.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        tvSuccess.setOnClickListener(this);

        initViews(type);
    }

    /**
     * Type 1 hides the retry row llError and shows the confirm button with the success image and
     * text, while type 2 does the reverse. Any other value leaves the layout's own visibility,
     * image and text untouched.
     */
    private void initViews(int type) {
        if(type == 1){
            llError.setVisibility(View.GONE);
            tvSuccess.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.mipmap.pay_success);
            tvContent.setText("恭喜您，支付成功！");
        }else if(type == 2){
            llError.setVisibility(View.VISIBLE);
            tvSuccess.setVisibility(View.GONE);
            ivImage.setImageResource(R.mipmap.pay_error);
            tvContent.setText("支付失败,请重新支付！");
        }
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }


    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_pay_result);
    }


    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlPayResult);
    }


    @Override
    public void onClick(View v) {
        // The codes sent are 1 for confirming after a success, 2 for later and 3 for paying again;
        // the last two buttons sit in the failure row.
        switch (v.getId()){
            case R.id.tvAgain:
                //再次购买
                iModeSelection.getMode(3);
                break;

            case R.id.tvLater:
                //稍后再说
                iModeSelection.getMode(2);
                break;

            case R.id.tvSuccess://确定
                iModeSelection.getMode(1);
                break;
        }
    }


    public void setModeListener(IModeSelection iModeSelection){
        this.iModeSelection = iModeSelection;
    }

    public interface IModeSelection{
        void getMode(int type);
    }
}
