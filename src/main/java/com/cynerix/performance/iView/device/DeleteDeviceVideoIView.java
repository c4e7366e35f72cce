/*
 * No-argument callback for a device-video deletion, with toast, loading and error hooks inherited
 * from BaseIView.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: DeleteDeviceVideoIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 删除设备视频的接口的回调
 */
public interface DeleteDeviceVideoIView extends BaseIView {
    void showDeleteDeviceVideoResult();
}
