/*
 * View contract extending BaseIView whose one callback receives a single GoOneBean.DataBean for
 * the episode page, not a list.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.GoOneBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface GoOneIView extends BaseIView {

    /**
     * 显示一分集页面
     * @param goOneBean
     */
    void showGoOne(GoOneBean.DataBean goOneBean);
}
