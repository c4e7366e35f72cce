/*
 * View contract whose single added callback receives a list of
 * ArticleCommentListBean.DataBeanX.DataBean items, a bean type from the home package.
 */
package com.cynerix.performance.iView.memory.comment;

import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：我的记忆评论列表接口
 */

public interface MemoryWorkCommentListIView extends BaseIView {

    void showMemoryWorkComment(List<ArticleCommentListBean.DataBeanX.DataBean> data);
}
