/*
 * View contract extending BaseIView whose only added callback receives a single
 * WorkCollectionDetailBean.DataBean object.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.WorkCollectionDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：根据作品编号获取作品详情数据接口
 */

public interface WorkCollectionDetailIView extends BaseIView {

    void showWorkCollectionDetail(WorkCollectionDetailBean.DataBean data);
}
