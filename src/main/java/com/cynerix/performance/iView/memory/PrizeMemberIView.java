/*
 * View contract extending BaseIView for a refreshable team award list: showPrizeMember supplies
 * PrizeMemberBean entries, while notifyAdapter and stopRefresh take no data and act on state the
 * implementer holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.PrizeMemberBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface PrizeMemberIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 展示团队获奖
     */

    void showPrizeMember(List<PrizeMemberBean.DataBeanX.DataBean> prizeList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
