/*
 * View contract extending BaseIView with one no-argument callback signalling that an address was
 * updated.
 */
package com.cynerix.performance.iView.me.address;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateMyAddressIView extends BaseIView {

    /**
     * 修改收货地址
     */
    void showUpdateMyAddress();
}
