/*
 * Receives the DeviceBindIngBean.DataBean for a device binding; only the inner data object is
 * passed, not the wrapper bean.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.DeviceBindIngBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeviceBindIngIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 绑定
 */
public interface DeviceBindIngIView extends BaseIView{
    void showDeviceBindIng(DeviceBindIngBean.DataBean data);
}
