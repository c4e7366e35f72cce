/*
 * No-argument callback once device images have been reordered; no new order is returned.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeviceImageSortIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 设备图片排序的接口的回调
 */
public interface DeviceImageSortIView extends BaseIView {
    void showDeviceImageSortResult();
}
