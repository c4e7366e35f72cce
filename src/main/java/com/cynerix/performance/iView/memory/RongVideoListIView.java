/*
 * View contract extending BaseIView whose one callback receives the video chat list as a flat list
 * of RongVideoListBean.DataBean, with no DataBeanX wrapper.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface RongVideoListIView extends BaseIView {

    /**
     * 显示视频聊天列表
     */
    void showRongVideoList(List<RongVideoListBean.DataBean> data);
}
