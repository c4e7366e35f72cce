/*
 * No-argument callback for a device-image deletion; the view learns nothing about which image
 * went.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeleteDeviceImageIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 删除设备图片的接口的回调
 */
public interface DeleteDeviceImageIView extends BaseIView {
    void showDeleteDeviceImageResult();
}
