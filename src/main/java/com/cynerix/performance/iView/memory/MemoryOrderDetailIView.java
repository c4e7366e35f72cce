/*
 * View contract extending BaseIView whose one callback hands a single order's details, as a
 * MemoryOrderDetailBean.DataBean, to the implementing screen.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemoryOrderDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MemoryOrderDetailIView extends BaseIView {
    /**
     * 展示订单详情
     *
     * @param data
     */
    void showMemoryOrderDetail(MemoryOrderDetailBean.DataBean data);
}
