/*
 * Shows the device bound to the current account and links to two follow-on screens. onCreate
 * inflates the layout, binds the views and their click handlers, then asks DeviceBindIngPresenter
 * for the bound device. The presenter answers through showDeviceBindIng, which stores the device
 * id and fills in the name and work count. Both links first check the network and the saved login
 * token, and open LoginActivity instead when the token is empty.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.device.DeviceBindIngBean;
import com.cynerix.performance.iView.device.DeviceBindIngIView;
import com.cynerix.performance.presenter.device.DeviceBindIngPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/**
 * Description：屏幕设置界面
 */
public class DeviceSettingActivity extends BaseActivity implements DeviceBindIngIView {

    private TextView tvSetting;
    private RelativeLayout rlWork;
    private TextView tvName;
    private TextView tvWorkCount;
    private View viewBack;
    private DeviceBindIngPresenter deviceBindIngPresenter;
    /**
     * Id of the bound device, set only in showDeviceBindIng. It keeps the int default 0 until that
     * callback runs, so a tap on tvSetting before then passes 0 to the next screen.
     */
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run after setContentView and before initListeners, because the listeners
        // are attached to the views it looks up.
        setContentView(R.layout.activity_device_setting);
        //初始化View
        initViews();
        //初始化监听器
        initListeners();

        // attachView comes before the request so this activity is the DeviceBindIngIView that
        // receives showDeviceBindIng.
        deviceBindIngPresenter = new DeviceBindIngPresenter();
        deviceBindIngPresenter.attachView(this);
        deviceBindIngPresenter.getDeviceBindIng();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvWorkCount = findViewById(R.id.tvWorkCount);
        tvSetting = findViewById(R.id.tvSetting);
        rlWork = findViewById(R.id.rlWork);
        tvName = findViewById(R.id.tvName);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no network only a toast is shown. An empty or missing token ("" default)
                // opens login. Otherwise the work-settings screen opens with the current deviceId.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(DeviceSettingActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(DeviceSettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DeviceSettingActivity.this, NewDeviceWorkSettingActivity.class);
                        intent.putExtra("deviceId", deviceId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(DeviceSettingActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(DeviceSettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Unlike the tvSetting link, this screen is opened without the device id.
                        Intent intent = new Intent(DeviceSettingActivity.this, YiBuyDeviceWorkActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showDeviceBindIng(DeviceBindIngBean.DataBean bean) {
        // The id is kept for the tvSetting link, and the name and count are shown at once.
        deviceId = bean.getId();
        tvName.setText(bean.getName());
        tvWorkCount.setText("正在投放作品数量:" + bean.getCount());
    }
}
