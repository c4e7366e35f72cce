/*
 * View contract extending BaseIView for a refreshable follow list that reuses the
 * MemoryAllWorkBean item type; unlike MemoryAllWorkIView, its notifyAdapter takes no list, so the
 * implementer redraws from data it already holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MemoryFollowIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 显示关注列表
     */
    void showMemoryFollow(List<MemoryAllWorkBean.DataBeanX.DataBean> followList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
