/*
 * Shows a form with name and reason fields and a submit view, but only the back view has a
 * handler, and it closes the screen.
 */
package com.cynerix.performance.view.activity.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class SignOutPerformanceActivity extends BaseActivity {
    private View viewBack;
    private EditText etName;
    private EditText etWhy;
    private TextView tvSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_out_pserformance);
        // Views are looked up before listeners are set, because the back handler attaches to the
        // viewBack found there.
        initViews();
        initListeners();
    }
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etName = findViewById(R.id.etName);
        etWhy = findViewById(R.id.etWhy);
        tvSubmit = findViewById(R.id.tvSubmit);
    }
    /**
     * Only viewBack receives a listener here; etName, etWhy and tvSubmit are looked up but not
     * wired.
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
