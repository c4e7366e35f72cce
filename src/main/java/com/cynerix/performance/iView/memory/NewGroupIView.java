/*
 * View contract extending BaseIView whose one callback receives group details as a flat list of
 * NewGroupBean.DataBean, not wrapped in a DataBeanX.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface NewGroupIView extends BaseIView {

    /**
     * 展示新团队详情
     *
     * @param data
     */

    void showNewGroup(List<NewGroupBean.DataBean> data);
}
