/*
 * Passes only the comment total as a plain int; no list of comments comes back.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: ArticleCommentCountIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取评论数的接口的回调
 */
public interface ArticleCommentCountIView extends BaseIView {
    void showArticleCommentCount(int data);
}
