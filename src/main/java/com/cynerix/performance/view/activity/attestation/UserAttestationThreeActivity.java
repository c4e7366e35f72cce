/*
 * Shows the result step of an attestation flow. It reads a review status, a failure reason and two
 * identity values from the launching Intent, then sets the icon, headline, message and button
 * label for under review, passed or failed. The button handler picks its action by comparing the
 * button's displayed text with the labels set in initData, so those labels and the comparisons
 * must stay identical. Both the passed and the failed cases reopen UserAttestationOneActivity with
 * flag "2" plus role and shenfen.
 */
package com.cynerix.performance.view.activity.attestation;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

public class UserAttestationThreeActivity extends BaseActivity {

    private ImageView ivThreeIcon;
    private TextView tvThree;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvSubmit;
    private View viewBack;
    /**
     * For a value other than 0, 1 or 2, initData changes nothing and the layout's own content
     * stays on screen.
     */
    private int status;           // 当前审核状态 0-审核中 1-认证成功 2-认证失败
    private String what;          // 失败原因
    private String role;          // 身份 （审核完成后，修改会用到）
    private String shenfen;       // 身份类别 （审核完成后，修改会用到）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attestation_three);
        // A launch without a "status" extra falls back to 0 and is shown as under review.
        status = getIntent().getIntExtra("status",0);
        what = getIntent().getStringExtra("what");
        role = getIntent().getStringExtra("role");
        shenfen = getIntent().getStringExtra("shenfen");
        // Views must be bound first, because both initListeners and initData dereference these
        // fields.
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
    }

    private void initData() {
        if (status==0) {  //审核中
            ivThreeIcon.setImageResource(R.mipmap.rz_ing_icon);
            tvThree.setText("审核中");
            tvThree.setTextColor(getResources().getColor(R.color.color_rz_success));
            ivState.setImageResource(R.mipmap.rz_shenhe_icon);
            tvState.setText("审核中，请耐心等待...");
            tvState.setTextColor(getResources().getColor(R.color.color_33));
            tvSubmit.setText("确定");
        } else if (status==1) { //认证成功
            ivThreeIcon.setImageResource(R.mipmap.rz_success_icon);
            tvThree.setText("完成认证");
            tvThree.setTextColor(getResources().getColor(R.color.color_rz_success));
            ivState.setImageResource(R.mipmap.rz_success);
            tvState.setText("恭喜你，认证成功！");
            tvState.setTextColor(getResources().getColor(R.color.color_rz_success));
            tvSubmit.setText("编辑");
        } else if (status==2) { //认证失败
            ivThreeIcon.setImageResource(R.mipmap.rz_error_icon);
            tvThree.setText("认证失败");
            tvThree.setTextColor(getResources().getColor(R.color.color_33));
            ivState.setImageResource(R.mipmap.rz_error);
            tvState.setTextColor(getResources().getColor(R.color.color_33));
            // The prefix before the reason is exactly six characters, so the reason starts at
            // index 6. For example, a four-character reason is coloured over indices 6 to 10, end
            // exclusive.
            SpannableString spannableString = new SpannableString("很遗憾，由于"+what+"原因，导致本次认证失败。请重新提交认证信息。");
            spannableString.setSpan(getRedSpan(),6,6+what.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvState.setText(spannableString);
            tvSubmit.setText("重新认证");
        }
    }

    /**
     * Returns a new span on each call, so every setSpan gets its own span object.
     */
    private ForegroundColorSpan getRedSpan() {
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
                // The network check comes before every branch, so without a connection even the
                // under-review "确定" button only shows a toast and does not close the screen.
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token counts as logged out. The login screen opens on top,
                    // and this activity stays in the back stack.
                    if (SpUtil.getInstance(UserAttestationThreeActivity.this).getString("token", "").equals("")) { //未登录
                        Intent i = new Intent(UserAttestationThreeActivity.this, LoginActivity.class);
                        startActivity(i);
                    } else {
                        // These comparisons depend on the exact text that initData put on the
                        // button.
                        if(tvSubmit.getText().toString().trim().equals("确定")) {  //审核中状态
                            finish();
                        } else if(tvSubmit.getText().toString().trim().equals("编辑")) { //审核通过，进行编辑状态
                            // The activity finishes right after starting the next one, so pressing
                            // Back from the edit screen does not return here.
                            Intent i = new Intent(UserAttestationThreeActivity.this, UserAttestationOneActivity.class);
                            i.putExtra("flag","2");
                            i.putExtra("role",role);
                            i.putExtra("shenfen",shenfen);
                            startActivity(i);
                            finish();
                        } else if(tvSubmit.getText().toString().trim().equals("重新认证")) { // 重新认证状态
                            // The extras match the edit branch exactly, so the next screen gets
                            // the same data whether the user is editing a passed attestation or
                            // retrying a failed one.
                            Intent i = new Intent(UserAttestationThreeActivity.this, UserAttestationOneActivity.class);
                            i.putExtra("flag","2");
                            i.putExtra("role",role);
                            i.putExtra("shenfen",shenfen);
                            startActivity(i);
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
