package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeviceOrderSyncIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 同步同LED设备接口的回调
 */
public interface DeviceOrderSyncIView extends BaseIView {
    /**
     * Takes no arguments, so success is signalled only by the call itself.
     */
    void showDeviceOrderSync();//同步成功
}
