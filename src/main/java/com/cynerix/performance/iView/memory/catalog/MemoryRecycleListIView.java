/*
 * View contract whose single added callback receives a list of nested
 * RecycleBinListBean.DataBeanX.DataBean entries.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.bean.memory.RecycleBinListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：回收站列表接口
 */

public interface MemoryRecycleListIView extends BaseIView {

    void showMemoryRecycler(List<RecycleBinListBean.DataBeanX.DataBean> data);
}
