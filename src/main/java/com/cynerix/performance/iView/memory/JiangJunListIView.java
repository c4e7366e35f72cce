/*
 * View contract extending BaseIView for a refreshable list: notifyAdapter and showJiangJunList
 * both receive the whole JiangJunDetailListBean.DataBeanX wrapper rather than a bare list, and
 * stopRefresh ends the refresh.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.JiangJunDetailListBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface JiangJunListIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter(JiangJunDetailListBean.DataBeanX data);
    /**
     * 展示将军列表
     */


    void showJiangJunList(JiangJunDetailListBean.DataBeanX data);


    /**
     * 停止刷新
     */
    void stopRefresh();

}
