/*
 * Activity whose onCreate only runs BaseActivity's setup, with no layout, views or data loading of
 * its own.
 */
package com.cynerix.performance.view.activity.screen;

import android.os.Bundle;

import com.cynerix.performance.view.activity.base.BaseActivity;

public class DeviceOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
