/*
 * View contract extending BaseIView with two callbacks, one carrying no data and one receiving the
 * default address as a DefaultAddressBean.DataBean.
 */
package com.cynerix.performance.iView.me.address;

import com.cynerix.performance.bean.me.DefaultAddressBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface DefaultAddressIView extends BaseIView {

    /**
     * Takes no data, unlike showDefaultAddress, so the implementer must react without an address
     * object.
     */
    void show201();
    /**
     * 展示默认收货地址
     *
     * @param data
     */
    void showDefaultAddress(DefaultAddressBean.DataBean data);
}
