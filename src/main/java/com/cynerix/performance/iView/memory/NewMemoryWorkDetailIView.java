/*
 * View contract extending BaseIView whose one callback delivers a memory work's details as a
 * single NewMemoryWorkDetailBean.DataBean for display.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewMemoryWorkDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface NewMemoryWorkDetailIView extends BaseIView {

    /**
     * 记忆详情
     *
     * @param data
     */

    void showNewMemoryWorkDetail(NewMemoryWorkDetailBean.DataBean data);
}
