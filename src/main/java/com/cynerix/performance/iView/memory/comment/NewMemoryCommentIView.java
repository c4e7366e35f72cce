/*
 * Contract for a list view: showMemoryComment receives NewMemoryCommentBean.DataBeanX.DataBean
 * items, while notifyAdapter and stopRefresh take no arguments and carry no data.
 */
package com.cynerix.performance.iView.memory.comment;

import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：最新评论列表
 */

public interface NewMemoryCommentIView extends BaseIView {

    void showMemoryComment(List<NewMemoryCommentBean.DataBeanX.DataBean> data);

    void notifyAdapter();

    void stopRefresh();
}
