/*
 * Extends BaseIView with one callback that receives the DataBeanX.DataBean items nested in a
 * FollowLikeBean.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.FollowLikeBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface FollowLikeIView extends BaseIView {

    void showFollowLike(List<FollowLikeBean.DataBeanX.DataBean> dataBeanList);
}
