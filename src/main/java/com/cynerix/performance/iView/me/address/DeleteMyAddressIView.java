/*
 * View contract extending BaseIView with one no-argument callback signalling that an address was
 * deleted.
 */
package com.cynerix.performance.iView.me.address;

import com.cynerix.performance.iView.base.BaseIView;

public interface DeleteMyAddressIView extends BaseIView {

    /**
     * 删除收货地址
     */
    void showDeleteMyAddress();
}
