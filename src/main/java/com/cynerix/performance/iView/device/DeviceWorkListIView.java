/*
 * Paged list callback with three separate hooks that let the view take
 * DeviceWorkListBean.DataBeanX.DataBean items, refresh its adapter and end its refresh indicator.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.DeviceWorkListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: DeviceWorkListIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取推荐作品
 */
public interface DeviceWorkListIView extends BaseIView {
    void stopRefresh();

    void notifyAdapter();

    void showDeviceWorkList(List<DeviceWorkListBean.DataBeanX.DataBean> list);
}
