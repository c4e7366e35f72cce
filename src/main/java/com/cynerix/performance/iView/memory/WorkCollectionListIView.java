/*
 * Contract for a list view: showWorkCollectionList receives nested WorkCollectionListBean DataBean
 * items, while stopRefresh and notifyAdapter take no arguments and carry no data.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.WorkCollectionListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：记忆收藏作品列表
 */

public interface WorkCollectionListIView extends BaseIView {

    void showWorkCollectionList(List<WorkCollectionListBean.DataBeanX.DataBean> data);

    void stopRefresh();

    void notifyAdapter();
}
