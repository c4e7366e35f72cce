/*
 * Extends BaseIView with a method taking MemoryAllWorkBean items from the memory bean package,
 * plus notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyCollectWorkIView extends BaseIView {
    void notifyAdapter();

    void stopRefresh();

    void showMyCollectWork(List<MemoryAllWorkBean.DataBeanX.DataBean> dataBeans);
}
