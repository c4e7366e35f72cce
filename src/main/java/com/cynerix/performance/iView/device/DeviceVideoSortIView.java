/*
 * No-argument callback once device videos have been reordered; no new order is returned.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeviceVideoSortIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 同步排序的接口的回调
 */
public interface DeviceVideoSortIView extends BaseIView {
    void showDeviceVideoSortResult();
}
