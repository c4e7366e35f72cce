/*
 * Shows the result of an institution attestation, chosen by the "status" extra. Status 0 shows the
 * pending state, 1 shows success and 2 shows failure with the "what" reason highlighted in red.
 * initData sets the button's label, and the click handler acts on that label. The click first
 * requires a network connection and then a stored token; without a token it opens the login
 * screen.
 */
package com.cynerix.performance.view.activity.attestation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class InstitutionAttestationThreeActivity extends BaseActivity {

    private View viewBack;
    private ImageView ivThreeIcon;
    private TextView tvThree;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvSubmit;

    private TextView tvTitle;

    /**
     * Defaults to 0 when the extra is absent, which shows the pending state.
     */
    private int status;
    /**
     * Failure reason text, inserted into the failure message and highlighted in red.
     */
    private String what;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attestation_three);

        status = getIntent().getIntExtra("status", 0);
        what = getIntent().getStringExtra("what");

        initViews();
        initListeners();

        initData();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivThreeIcon = findViewById(R.id.ivThreeIcon);
        tvThree = findViewById(R.id.tvThree);
        ivState = findViewById(R.id.ivState);
        tvState = findViewById(R.id.tvState);
        tvSubmit = findViewById(R.id.tvSubmit);

        tvTitle = findViewById(R.id.tvTitle);
        // The title is set in code because the layout is the user-attestation one.
        tvTitle.setText("机构认证");
    }

    private void initData() {
        // Only 0, 1 and 2 are handled. Any other value leaves every view as the layout defines it.
        if (status == 0) {
            ivThreeIcon.setImageResource(R.mipmap.rz_ing_icon);
            tvThree.setText("审核中");
            tvThree.setTextColor(getResources().getColor(R.color.color_rz_success));

            ivState.setImageResource(R.mipmap.rz_shenhe_icon);
            tvState.setText("审核中，请耐心等待...");
            tvState.setTextColor(getResources().getColor(R.color.color_33));

            tvSubmit.setText("确定");
        } else if (status == 1) {
            ivThreeIcon.setImageResource(R.mipmap.rz_success_icon);
            tvThree.setText("完成认证");
            tvThree.setTextColor(getResources().getColor(R.color.color_rz_success));

            ivState.setImageResource(R.mipmap.rz_success);
            tvState.setText("恭喜你，认证成功！");
            tvState.setTextColor(getResources().getColor(R.color.color_rz_success));

            tvSubmit.setText("编辑");
        } else if (status == 2) {
            ivThreeIcon.setImageResource(R.mipmap.rz_error_icon);
            tvThree.setText("认证失败");
            tvThree.setTextColor(getResources().getColor(R.color.color_33));

            ivState.setImageResource(R.mipmap.rz_error);
            tvState.setTextColor(getResources().getColor(R.color.color_33));

            // The prefix before the reason is six characters long, so the span runs from index 6
            // to 6 plus the reason's length. A four-character reason is colored over indices 6 to
            // 10.
            SpannableString spannableString = new SpannableString("很遗憾，由于" + what + "原因，导致本次认证失败。请重新提交认证信息。");
            spannableString.setSpan(getRedSpan(), 6, what.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvState.setText(spannableString);

            tvSubmit.setText("重新认证");
        }
    }

    /**
     * 红色
     */
    private ForegroundColorSpan getRedSpan() {
        // A new span is built on each call, with the color resolved through ContextCompat.
        return new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_sign_red));
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Network is checked before the token, so an offline tap only shows a toast and
                // never opens the login screen.
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token opens the login screen and leaves this screen open.
                    if (SpUtil.getInstance(InstitutionAttestationThreeActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(InstitutionAttestationThreeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The branch is picked by comparing the label text set in initData, so the
                        // labels there and the strings here must stay identical.
                        if (tvSubmit.getText().toString().trim().equals("确定")) {
                            finish();
                        } else if (tvSubmit.getText().toString().trim().equals("编辑")) {        //编辑
                            // Both "编辑" and "重新认证" reopen step one with flag "2", so the form is
                            // prefilled from the saved record, and this screen closes.
                            Intent intent = new Intent(InstitutionAttestationThreeActivity.this, InstitutionAttestationOneActivity.class);
                            intent.putExtra("flag", "2");
                            startActivity(intent);
                            finish();
                        } else if (tvSubmit.getText().toString().trim().equals("重新认证")) {        //重新认证
                            Intent intent = new Intent(InstitutionAttestationThreeActivity.this, InstitutionAttestationOneActivity.class);
                            intent.putExtra("flag", "2");
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
