/*
 * View contract whose single added callback receives a list of WorkTagBean.DataBean entries.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：获取作品标签数据列表
 */

public interface WorkTagIView extends BaseIView {

    void showWorkTag(List<WorkTagBean.DataBean> data);
}
