/*
 * Shows a bottom-anchored payment dialog with the amount, the wallet balance and a choice between
 * two payment rows. The constructor builds the view immediately, so the dialog is complete once
 * constructed. Tapping a row swaps the check icons and sets payState. The pay button passes
 * payState and the amount to IModeRecharge, which the caller must register through setModeListener
 * before pay is tapped. Every click handler goes through NoDoubleClickListener's onNoDoubleClick.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;

public class RechargeDialog extends Dialog {
    private View viewBack;
    private TextView tvMoney, tvPurseMoney, tvPay;
    private RelativeLayout rlWeChat, rlPurse;
    private IModeRecharge iModeRecharge;
    private ImageView icon2, icon3;
    /**
     * Holds either "wechat" or "balance". It starts as "wechat" until the wallet row is tapped.
     */
    private String payState = "wechat";
    /**
     * The amount passed back unchanged to the callback.
     */
    private int money;


    /**
     * money is both displayed and reported. moenys is only inserted into the balance text.
     */
    public RechargeDialog(Context context, int themeResId, int money, String moenys) {
        super(context, themeResId);
        this.money = money;
        //页面 初始化
        initView(money, moenys);
    }


    @SuppressLint("InflateParams")
    private void initView(int money, String moenys) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.recharge_dialog, null);
        viewBack = dialogView.findViewById(R.id.viewBack);
        tvMoney = dialogView.findViewById(R.id.tvMoney);
        rlWeChat = dialogView.findViewById(R.id.rlWeChat);
        icon2 = dialogView.findViewById(R.id.icon2);
        rlPurse = dialogView.findViewById(R.id.rlPurse);
        icon3 = dialogView.findViewById(R.id.icon3);
        tvPurseMoney = dialogView.findViewById(R.id.tvPurseMoney);
        tvPay = dialogView.findViewById(R.id.tvPay);
        initData(money, moenys);
        initListeners();
        setContentView(dialogView);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    private void initData(int money, String moenys) {
        // For example, money 50 shows "¥50", and a balance string "20.00" shows "（剩余：¥20.00)".
        tvMoney.setText("¥" + money);
        tvPurseMoney.setText("（剩余：¥" + moenys + ")");
    }

    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RechargeDialog.this.dismiss();
            }
        });
        //微信
        rlWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // icon2 belongs to the WeChat row and icon3 to the wallet row. Setting both on
                // every tap keeps only the chosen row checked.
                icon2.setImageResource(R.mipmap.cz_check_icon);
                icon3.setImageResource(R.mipmap.cz_uncheck_icon);
                payState = "wechat";
            }
        });

        //钱包
        rlPurse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                icon2.setImageResource(R.mipmap.cz_uncheck_icon);
                icon3.setImageResource(R.mipmap.cz_check_icon);
                payState = "balance";
            }
        });

        //付款
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Paying does not dismiss the dialog; closing it is up to the callback's owner.
                iModeRecharge.getMode(payState, money);
            }
        });
    }

    public void setModeListener(IModeRecharge iModeRecharge) {
        this.iModeRecharge = iModeRecharge;
    }

    /**
     * Receives the payment key ("wechat" or "balance") and the amount.
     */
    public interface IModeRecharge {
        void getMode(String mode, int money);
    }
}
