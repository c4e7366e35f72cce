/*
 * View contract whose one added callback receives a list of
 * ArticleCommentNextListBean.DataBeanX.DataBean items, a bean type from the home package.
 */
package com.cynerix.performance.iView.memory.comment;

import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：获取评论的回复列表
 */

public interface MemoryWorkTwoCommentIView extends BaseIView {

    void showMemoryWorkTwoCommentList(List<ArticleCommentNextListBean.DataBeanX.DataBean> data);
}
