/*
 * Displays the activity_xunzhan layout and nothing more; it reads no intent extras and sets no
 * listeners.
 */
package com.cynerix.performance.view.activity.performance;

import android.os.Bundle;

import com.cynerix.performance.R;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class XunZhanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunzhan);
    }
}
