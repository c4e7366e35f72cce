/*
 * Receives the whole BuyDeviceGoodsBean for a device purchase, unlike the other callbacks here
 * that get only an inner DataBean.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.BuyDeviceGoodsBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: BuyDeviceGoodsIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 购买设备的接口的回调
 */
public interface BuyDeviceGoodsIView extends BaseIView {
    void showBuyDeviceGoods(BuyDeviceGoodsBean data);
}
