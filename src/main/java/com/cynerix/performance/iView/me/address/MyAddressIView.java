/*
 * View contract extending BaseIView whose one callback receives a single address's details as an
 * AddressDetailBean.DataBean for the implementing screen to display.
 */
package com.cynerix.performance.iView.me.address;

import com.cynerix.performance.bean.me.AddressDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MyAddressIView extends BaseIView {

    /**
     * 显示收货地址详情
     *
     * @param data
     */
    void showMyAddressDetail(AddressDetailBean.DataBean data);
}
