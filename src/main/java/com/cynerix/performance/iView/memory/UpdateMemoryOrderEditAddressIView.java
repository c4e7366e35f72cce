/*
 * View contract extending BaseIView with one no-argument callback signalling that an order's
 * shipping address was updated.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateMemoryOrderEditAddressIView extends BaseIView {

    /**
     * 更新订单记忆编辑收货地址
     */
    void showUpdateMemoryOrderEditAddress();

}
