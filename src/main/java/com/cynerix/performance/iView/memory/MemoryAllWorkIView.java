/*
 * View contract extending BaseIView for a refreshable works list: notifyAdapter and
 * showMemoryAllWork both take the MemoryAllWorkBean item list, so an update can hand fresh items
 * straight to the adapter, while stopRefresh takes no data.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MemoryAllWorkIView extends BaseIView {

    /**
     * 刷新适配器
     *
     * @param allWork
     */
    void notifyAdapter(List<MemoryAllWorkBean.DataBeanX.DataBean> allWork);

    /**
     * 展示历史作品
     *
     * @param allWork
     */
    void showMemoryAllWork(List<MemoryAllWorkBean.DataBeanX.DataBean> allWork);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
