/*
 * Shows the activity_user_info layout and nothing else; no views are bound and no data is loaded.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;

import com.cynerix.performance.R;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
    }
}
