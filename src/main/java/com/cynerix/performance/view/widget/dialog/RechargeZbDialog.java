/*
 * Shows a bottom-anchored recharge dialog built from a RechargeListBean.DataBean. It offers a
 * three-column grid of preset fees, a free-entry amount field, an agreement toggle and a clickable
 * agreement link. chongzhiCount is shared by all three inputs: the preset grid sets it, typed text
 * overwrites it, and submission reads it. Typing clears the preset checks, and tapping a preset
 * clears the typed text, so only one source is shown as active. The submit button refuses to
 * proceed while the amount is 0 or the agreement is unchecked; otherwise it hands the amount to
 * IModeRecharge.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.RechargeAdapter;
import com.cynerix.performance.bean.boilingPoint.RechargeListBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.H5Activity;

public class RechargeZbDialog extends Dialog {

    private TextView tvZBCount,tvZhanbi,tv_notice,tvChongZhi;
    private RecyclerView rlRecharge;
    /**
     * 0 means unchecked and 1 means checked. It is toggled by llSelect.
     */
    private int flag = 0; // 协议同意标记
    private EditText etMoney;
    private ImageView ivCheck;
    private LinearLayout llSelect;
    private RechargeAdapter rechargeAdapter;

    private IModeRecharge iModeRecharge;
    /**
     * The value shown in tvZhanbi before anything is typed.
     */
    private int zhanBiCount;
    /**
     * The amount that will be submitted. It starts as the first preset's fee.
     */
    private int chongzhiCount;
    private RechargeListBean.DataBean dataBean;
    /**
     * Used to start the agreement page and to resolve the link colour.
     */
    private Context context;

    public RechargeZbDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the content. dataBean's list must be non-empty, because its
     * first item is preselected.
     */
    public RechargeZbDialog(Context context, int themeResId, int zhanBiCount, RechargeListBean.DataBean dataBean) {
        super(context, themeResId);
        this.context = context;
        this.zhanBiCount = zhanBiCount;
        this.dataBean = dataBean;
        initView();
    }


    protected RechargeZbDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.recharge_zb_dialog, null);
        tvZBCount = dialogView.findViewById(R.id.tvZBCount);
        rlRecharge = dialogView.findViewById(R.id.rlRecharge);
        etMoney = dialogView.findViewById(R.id.etMoney);
        tvZhanbi = dialogView.findViewById(R.id.tvZhanbi);
        ivCheck = dialogView.findViewById(R.id.ivCheck);
        tv_notice = dialogView.findViewById(R.id.tv_notice);
        tvChongZhi = dialogView.findViewById(R.id.tvChongZhi);
        llSelect = dialogView.findViewById(R.id.llSelect);
        initData();
        initListeners();
        setContentView(dialogView);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    @SuppressLint("SetTextI18n")
    private void initListeners() {
        llSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The button background follows the toggle: button_main_login when agreed,
                // gray_button when not.
                if(flag==0){
                    ivCheck.setImageResource(R.mipmap.check_icon);
                    flag = 1;
                    tvChongZhi.setBackgroundResource(R.drawable.button_main_login);
                }else{
                    ivCheck.setImageResource(R.mipmap.uncheck_icon);
                    flag = 0;
                    tvChongZhi.setBackgroundResource(R.drawable.gray_button);
                }
            }
        });


        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or "0" input only hides the conversion and leaves chongzhiCount as it was.
                // For example, typing "5" and then deleting it keeps 5.
                if(!etMoney.getText().toString().trim().equals("") && !etMoney.getText().toString().trim().equals("0")){
                    tvZhanbi.setVisibility(View.VISIBLE);
                    // The trimmed text must parse as an int; otherwise Integer.parseInt throws.
                    chongzhiCount = Integer.parseInt(etMoney.getText().toString().trim());
                    // Shows the typed amount times the ratio. For example, typing 10 with a ratio
                    // of 10 gives the product 100.
                    tvZhanbi.setText(""+Integer.parseInt(etMoney.getText().toString().trim())*dataBean.getRatio());
                    // A typed amount replaces any preset, so every preset is unchecked and the
                    // grid is redrawn.
                    for (int i = 0; i < dataBean.getList().size(); i++) {
                        dataBean.getList().get(i).setCheck(false);
                    }
                    rechargeAdapter.notifyDataSetChanged();
                }else{
                    tvZhanbi.setVisibility(View.GONE);
                }
            }
        });

        tvChongZhi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The amount is checked before the agreement, so a zero amount reports its message
                // first.
                if(chongzhiCount == 0){
                    ToastUtils.show("请选择或输入充值金额");
                    return;
                }
                if(flag == 0){
                    ToastUtils.show("请先同意《用户充值协议》");
                    return;
                }
                // The dialog stays open after submission. iModeRecharge must already be set
                // through setModeListener.
                iModeRecharge.getMode(chongzhiCount);
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void initData() {
        tvZhanbi.setText(""+zhanBiCount);
        // Offsets 10 to 18 cover the bracketed agreement title, 《 through 》, at the end of this
        // string. Both spans depend on these offsets, so they must change if the text changes.
        SpannableString ss = new SpannableString("充值代表已阅读并同意《用户充值协议》");
        // Without LinkMovementMethod the ClickableSpan receives no taps. The transparent highlight
        // hides the press background.
        tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
        tv_notice.setHighlightColor(Color.TRANSPARENT);
        //设置点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The agreement page opens in H5Activity with a title and UrlConfig.user_p only
                // when the network is available; otherwise a toast is shown.
                if (Mutils.isNetworkAvailable()) {
                    Intent toPurse = new Intent(context, H5Activity.class);
                    toPurse.putExtra("title", "用户充值协议");
                    toPurse.putExtra("url", UrlConfig.user_p);
                    context.startActivity(toPurse);
                }else{
                    ToastUtils.show("请检查您的网络设置");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so ClickableSpan's default link colour and underline are
                // skipped. The colour comes from the span added next.
                ds.setLinearText(false);
            }

        }, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss.setSpan(getRedSpan(), 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_notice.setText(ss);


        // The first preset is checked and its fee loaded, so submitting without any interaction
        // uses that fee.
        dataBean.getList().get(0).setCheck(true);
        chongzhiCount = dataBean.getList().get(0).getFee();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rlRecharge.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeAdapter(context, dataBean.getList());
        rlRecharge.setAdapter(rechargeAdapter);
        rlRecharge.setNestedScrollingEnabled(false);
        rechargeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: for example, tapping position 2 checks only item 2 and makes
                // its fee the amount.
                for (int i = 0; i < dataBean.getList().size(); i++) {
                    if(position==i){
                        dataBean.getList().get(i).setCheck(true);
                        chongzhiCount = dataBean.getList().get(i).getFee();
                    }else{
                        dataBean.getList().get(i).setCheck(false);
                    }
                }
                // Clearing the field runs afterTextChanged with empty text, which only hides
                // tvZhanbi. The fee just set therefore survives.
                etMoney.setText("");
                rechargeAdapter.notifyDataSetChanged();
            }
        });
    }

    private ForegroundColorSpan getRedSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorMain));
    }


    public void setModeListener(IModeRecharge iModeRecharge) {
        this.iModeRecharge = iModeRecharge;
    }

    /**
     * Receives the amount to recharge.
     */
    public interface IModeRecharge {
        void getMode(int money);
    }
}
