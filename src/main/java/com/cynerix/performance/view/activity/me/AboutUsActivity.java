/*
 * Shows a static about screen whose only behaviour is closing itself when the back view is tapped.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    private View viewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        viewBack = findViewById(R.id.viewBack);
        // The click goes through NoDoubleClickListener, so finish() runs from onNoDoubleClick
        // rather than from a plain onClick.
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
