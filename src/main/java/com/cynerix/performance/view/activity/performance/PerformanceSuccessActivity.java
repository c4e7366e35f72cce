/*
 * Shows a success message whose title depends on the flag extra: 1 gives the work-submitted title
 * and 2 gives the payment title. Any other value, including a missing extra read as 0, keeps the
 * layout's title. Both the back view and the yes button only close the screen.
 */
package com.cynerix.performance.view.activity.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class PerformanceSuccessActivity extends BaseActivity {
    private View viewBack;
    private TextView tvTitle;
    private TextView tvYes;
    private int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_success);
        // Read before initViews, which needs it to choose the title.
        flag = getIntent().getIntExtra("flag", 0);
        initViews();
        // Listeners come after initViews, because they attach to the views it finds.
        initListeners();
    }
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvYes = findViewById(R.id.tvYes);
        if (flag == 1) {
            tvTitle.setText("作品提交成功");
        } else if (flag == 2) {
            tvTitle.setText("支付成功");
        }
    }
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
