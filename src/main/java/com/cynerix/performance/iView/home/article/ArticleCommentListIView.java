/*
 * Extends BaseIView with a method taking a list of ArticleCommentListBean items, plus separate
 * hooks to notify the adapter and stop refreshing.
 */
package com.cynerix.performance.iView.home.article;

import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface ArticleCommentListIView extends BaseIView {
    void showArticleCommentList(List<ArticleCommentListBean.DataBeanX.DataBean> dataBeans);

    void notifyOneAdapter();

    void stopOneRefresh();
}
