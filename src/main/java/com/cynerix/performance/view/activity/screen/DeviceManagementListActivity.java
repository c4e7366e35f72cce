/*
 * Lists the user's devices and lets each row be unbound or switched to. onCreate attaches three
 * presenters but asks only the list presenter to load. showDeviceList builds the adapter and
 * routes row button clicks to the unbind or change presenter. Both success callbacks fetch the
 * list again, so showDeviceList runs after each change and rebuilds the adapter from the fresh
 * data.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.DeviceManagementListAdapter;
import com.cynerix.performance.bean.device.DeviceListBean;
import com.cynerix.performance.iView.device.DeviceListIView;
import com.cynerix.performance.iView.device.UnBindDeviceIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.device.ChangeDevicePresenter;
import com.cynerix.performance.presenter.device.DeviceListPresenter;
import com.cynerix.performance.presenter.device.UnBindDevicePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.List;

/**
 * 设备管理列表页面
 */
public class DeviceManagementListActivity extends BaseActivity implements DeviceListIView, UnBindDeviceIView, ResultIView {

    //点击返回
    private View viewBack;
    private RecyclerView recyclerView;
    /**
     * Fetches the list at start and again after every successful unbind or switch.
     */
    private DeviceListPresenter deviceListPresenter;
    private UnBindDevicePresenter unBindDevicePresenter;
    private ChangeDevicePresenter changeDevicePresenter;

    private DeviceManagementListAdapter deviceManagementListAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_management_list);
        initViews();
        initListeners();
        deviceListPresenter = new DeviceListPresenter();
        deviceListPresenter.attachView(this);
        deviceListPresenter.getDeviceList();
        // These two presenters are attached up front but used only when a row button is clicked.
        unBindDevicePresenter = new UnBindDevicePresenter();
        unBindDevicePresenter.attachView(this);
        changeDevicePresenter = new ChangeDevicePresenter();
        changeDevicePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    /**
     * Every call sets a new layout manager and adapter, replacing the old ones rather than
     * updating them in place. The final list is captured by the click listener, so index always
     * refers to this same list.
     */
    @Override
    public void showDeviceList(final List<DeviceListBean.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        deviceManagementListAdapter = new DeviceManagementListAdapter(this, list);
        recyclerView.setAdapter(deviceManagementListAdapter);
        // With nested scrolling off, the RecyclerView does not pass its scrolling to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        deviceManagementListAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            public void onChildClick(View v, int index) {
                if (Mutils.isNetworkAvailable()) {
                    // Without a stored token the click opens LoginActivity and no device request
                    // is sent.
                    if (SpUtil.getInstance(DeviceManagementListActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(DeviceManagementListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The clicked child view's id picks the action; clicks on any other child
                        // id do nothing.
                        if (v.getId() == R.id.tvJieBang) {
                            unBindDevicePresenter.unBindDevice(list.get(index).getId());
                        } else if (v.getId() == R.id.tvQieHuan) {
                            changeDevicePresenter.changeDevice(list.get(index).getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showUnBindDeviceResult() {
        ToastUtils.show("解绑成功");
        deviceListPresenter.getDeviceList();
    }

    @Override
    public void showResult(String result) {
        // The result string is not used; the toast reports a switch and the list is reloaded.
        ToastUtils.show("切换成功");
        deviceListPresenter.getDeviceList();
    }
}
