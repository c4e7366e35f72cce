/*
 * View contract extending BaseIView whose one callback delivers a past work's details as a single
 * MemoryWorkDetailBean.DataBean for display.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemoryWorkDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MemoryWorkDetailIView extends BaseIView {

    /**
     * 展示历史作品详情
     *
     * @param data
     */
    void showMemoryWorkDetail(MemoryWorkDetailBean.DataBean data);
}
