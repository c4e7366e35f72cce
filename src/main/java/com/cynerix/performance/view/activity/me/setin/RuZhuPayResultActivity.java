/*
 * Shows a result screen whose actions only close it: onCreate inflates the layout, looks up the
 * back view and the confirm text, then wires both to finish so that either one returns to the
 * previous screen.
 */
package com.cynerix.performance.view.activity.me.setin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class RuZhuPayResultActivity extends BaseActivity {

    private View viewBack;
    private TextView tvYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruzhu_pay_result);
        // initViews must run before initListeners, because the listeners are set on the fields it
        // fills and would otherwise be attached to null views.
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack=findViewById(R.id.viewBack);
        tvYes=findViewById(R.id.tvYes);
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
