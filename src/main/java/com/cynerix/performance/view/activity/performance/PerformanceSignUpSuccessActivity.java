/*
 * Shows the screen after a sign-up and sends the race and sign ids on to the next step. The
 * description text and the main button label depend on the race_flow_setting extra. onCreate reads
 * the three int extras first, because initViews needs race_flow_setting and the yes-button handler
 * later sends race_id and sign_id on. The label set in initViews is also what the click handler
 * reads back: one label opens PerformancePayActivity and the other opens
 * UploadPerformanceActivity, both with flag 1, and this screen then finishes. Without a stored
 * token the button opens LoginActivity instead.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class PerformanceSignUpSuccessActivity extends BaseActivity {
    private View viewBack;
    private TextView tvDesc;
    private TextView tvNo;
    private TextView tvYes;
    private int race_id;
    private int sign_id;
    private int race_flow_setting;
    /**
     * Set only when the flow setting is 1 or 2; for any other value it stays null.
     */
    private String desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_sign_up_success);
        race_id = getIntent().getIntExtra("race_id", 0);
        sign_id = getIntent().getIntExtra("sign_id", 0);
        // A missing extra reads as 0, which matches neither branch in initViews.
        race_flow_setting = getIntent().getIntExtra("race_flow_setting", 0);
        // initViews must run before initListeners, because the listeners attach to views that
        // initViews looks up.
        initViews();
        initListeners();
    }
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvDesc = findViewById(R.id.tvDesc);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);

        // Settings 1 and 2 differ only in the text, the highlighted range and the button label.
        // Any other value leaves tvDesc and tvYes as the layout defines them.
        if (race_flow_setting == 1) {
            desc = "可在个人中心查看参赛进度请在报名时间截止前支付报名费用，超时未提交作品将视为弃权";
            SpannableString spannableString = new SpannableString(desc);
            // LinkMovementMethod is what lets a ClickableSpan in the text receive touches. The
            // transparent highlight hides the tint drawn while a span is pressed.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvDesc.setHighlightColor(Color.TRANSPARENT);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding this without calling super keeps the default link colour and
                    // underline off the span, so only getRedSpan colours it.
                    ds.setLinearText(false);
                }

                @Override
                public void onClick(View widget) {}
            }, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Indices 21 to 27, with the end exclusive, cover the six characters just before the
            // full-width comma. This is the same range as the clickable span above.
            spannableString.setSpan(getRedSpan(), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(spannableString);

            tvYes.setText("立即支付");
        } else if (race_flow_setting == 2) {
            desc = "可在个人中心查看参赛进度请在报名时间截止前上传作品，超时未提交作品将视为弃权";
            SpannableString spannableString = new SpannableString(desc);
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvDesc.setHighlightColor(Color.TRANSPARENT);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setLinearText(false);
                }

                @Override
                public void onClick(View widget) {}
            }, 21, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Here the range is 21 to 25, four characters, again ending at the comma, because the
            // phrase before the comma is shorter in this text.
            spannableString.setSpan(getRedSpan(), 21, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(spannableString);

            tvYes.setText("立即上传");
        }
    }
    /**
     * Builds a new foreground span in colorMain on each call, so each setSpan gets its own span
     * object.
     */
    private ForegroundColorSpan getRedSpan(){
        return new ForegroundColorSpan(ContextCompat.getColor(PerformanceSignUpSuccessActivity.this,R.color.colorMain));
    }
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When offline, only a toast is shown and the screen stays open.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(PerformanceSignUpSuccessActivity.this).getString("token", "");
                    // An empty stored token sends the user to login. This screen stays open, so
                    // the button can be pressed again after returning.
                    if (token.equals("")) {
                        Intent intent = new Intent(PerformanceSignUpSuccessActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The label chosen in initViews decides the target, so these literals must
                        // stay identical to the ones set there. A label that matches neither does
                        // nothing.
                        if (tvYes.getText().toString().trim().equals("立即支付")) {
                            Intent intent = new Intent(PerformanceSignUpSuccessActivity.this, PerformancePayActivity.class);
                            intent.putExtra("sign_id", sign_id);
                            intent.putExtra("race_id", race_id);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so going back
                            // from payment skips it.
                            finish();
                        } else if (tvYes.getText().toString().trim().equals("立即上传")) {
                            Intent intent = new Intent(PerformanceSignUpSuccessActivity.this, UploadPerformanceActivity.class);
                            intent.putExtra("sign_id", sign_id);
                            intent.putExtra("race_id", race_id);
                            intent.putExtra("flag", 1);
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
