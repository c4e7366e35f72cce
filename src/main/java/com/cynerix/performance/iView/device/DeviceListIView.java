/*
 * Receives devices as DeviceListBean.DataBean items in one call; unlike the paged lists here, it
 * has no refresh hooks.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.DeviceListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: DeviceListIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取设备列表的接口的回调
 */
public interface DeviceListIView extends BaseIView {
    void showDeviceList(List<DeviceListBean.DataBean> data);
}
