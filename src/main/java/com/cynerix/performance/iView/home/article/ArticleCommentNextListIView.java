/*
 * Extends BaseIView with a method taking a list of ArticleCommentNextListBean items, plus separate
 * argument-free hooks to notify the adapter and stop refreshing.
 */
package com.cynerix.performance.iView.home.article;

import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface ArticleCommentNextListIView extends BaseIView {
    void showArticleCommentNextList(List<ArticleCommentNextListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
