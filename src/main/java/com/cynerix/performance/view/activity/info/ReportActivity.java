/*
 * Inflates the report layout on creation and adds no behaviour beyond what the base activity
 * provides.
 */
package com.cynerix.performance.view.activity.info;

import android.os.Bundle;

import com.cynerix.performance.R;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class ReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
    }
}
