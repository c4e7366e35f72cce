/*
 * No-argument callback once a device unbind request completes; nothing about the device comes
 * back.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: UnBindDeviceIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 解除设备绑定接口的回调
 */
public interface UnBindDeviceIView extends BaseIView {
    void showUnBindDeviceResult();
}
