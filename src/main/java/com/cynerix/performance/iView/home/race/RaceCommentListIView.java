/*
 * Extends BaseIView with a method taking a list of RaceCommentListBean items, plus argument-free
 * notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface RaceCommentListIView extends BaseIView {
    void showRaceCommentList(List<RaceCommentListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
