/*
 * View contract extending BaseIView with one no-argument callback signalling that an address was
 * added.
 */
package com.cynerix.performance.iView.me.address;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddAddressIView extends BaseIView {

    /**
     * 添加收获地址
     */
    void showAddAddress();
}
