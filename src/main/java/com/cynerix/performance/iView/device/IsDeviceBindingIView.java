/*
 * Single boolean answer to a binding check; the view branches on it rather than receiving a bean.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: IsDeviceBindingIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 该设备用户是否已绑定的接口的回调
 */
public interface IsDeviceBindingIView extends BaseIView {
    void showIsDeviceBindingResult(boolean isDeviceBinding);
}
