/*
 * Shows a result page whose back view closes the screen. It inflates the sign-up success layout
 * and looks up its description and two button views, but only the back view gets a listener here.
 */
package com.cynerix.performance.view.activity.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * 报名失败
 */
public class PerformanceSignUpErrorActivity extends BaseActivity {

    private View viewBack;
    private TextView tvDesc, tvNo, tvYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_sign_up_success);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvDesc = findViewById(R.id.tvDesc);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);
    }

    private void initListeners() {
        // Closing returns the user to the screen below in the back stack.
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
