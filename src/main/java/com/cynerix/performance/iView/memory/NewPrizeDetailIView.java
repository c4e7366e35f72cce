/*
 * View contract extending BaseIView whose one callback delivers one award record's details as a
 * single NewPrizeDetailBean.DataBean for display.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewPrizeDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface NewPrizeDetailIView extends BaseIView {

    /**
     * 获取获奖详情
     *
     * @param data
     */

    void showNewPrizeDetail(NewPrizeDetailBean.DataBean data);
}
