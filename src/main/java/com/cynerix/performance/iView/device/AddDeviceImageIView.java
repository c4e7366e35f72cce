/*
 * View callback for the add-device-image result; it carries no data, only the signal.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: AddDeviceImageIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 添加设备图片接口的回调
 */
public interface AddDeviceImageIView extends BaseIView {
    void showAddDeviceImageResult();
}
