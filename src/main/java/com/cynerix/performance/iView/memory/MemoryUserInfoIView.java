/*
 * View contract extending BaseIView whose one callback delivers user information as a single
 * MemoryUserInfoBean.DataBean for display.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemoryUserInfoBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MemoryUserInfoIView extends BaseIView {
    /**
     * 展示用户信息
     *
     * @param data
     */
    void showMemoryUserInfo(MemoryUserInfoBean.DataBean data);
}
