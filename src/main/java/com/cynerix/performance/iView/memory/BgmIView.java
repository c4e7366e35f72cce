/*
 * View contract extending BaseIView whose one callback receives the bgm entries as a flat list of
 * BgmBean.DataBean, with no paging wrapper.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.BgmBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface BgmIView extends BaseIView {

    /**
     * 显示bgm页面
     * @param bgmBeans
     */
    void showBgm(List<BgmBean.DataBean> bgmBeans);
}
