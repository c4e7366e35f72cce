/*
 * View contract extending BaseIView that receives one CommentDetailBean.DataBean for an article
 * comment's detail.
 */
package com.cynerix.performance.iView.home.article;

import com.cynerix.performance.bean.home.CommentDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface ArticleCommentDetailIView extends BaseIView {
    void showArticleCommentDetail(CommentDetailBean.DataBean dataBeans);
}
