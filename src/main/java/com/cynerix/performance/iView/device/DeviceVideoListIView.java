/*
 * Delivers the video list in one call as DeviceVideoListBean.DataBean items, mirroring
 * DeviceImageListIView; error display uses BaseIView's showErr.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.DeviceVideoListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: DeviceVideoListIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取当前用户所有已绑定的设备视频的接口的回调
 */
public interface DeviceVideoListIView extends BaseIView {
    void showDeviceVideoList(List<DeviceVideoListBean.DataBean> data);
}
