/*
 * No-argument callback telling the view a device binding request has completed.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeviceBindIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 设备绑定的接口的回调
 */
public interface DeviceBindIView extends BaseIView {
    void showDeviceBindResult();
}
