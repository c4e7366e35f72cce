/*
 * Hands the view the complete image list at once as DeviceImageListBean.DataBean items; error
 * display uses BaseIView's showErr.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.DeviceImageListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: DeviceImageListIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取当前用户所有已绑定的设备图片的接口的回调
 */
public interface DeviceImageListIView extends BaseIView {
    void showDeviceImageList(List<DeviceImageListBean.DataBean> data);
}
