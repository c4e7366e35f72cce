/*
 * View contract extending BaseIView for a refreshable contact list: showSelectContacts supplies
 * SelectContactsBean entries, while notifyAdapter and stopRefresh take no data and act on state
 * the implementer holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.SelectContactsBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface SelectContactsIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 显示选择联系
     */
    void showSelectContacts(List<SelectContactsBean.DataBeanX.DataBean> data);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
