/*
 * Extends BaseIView with one method receiving a list of RaceCommentTwoBean items, with no adapter
 * or refresh hooks.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.RaceCommentTwoBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface RaceCommentTwoIView extends BaseIView {
    void showRaceCommentTwo(List<RaceCommentTwoBean.DataBeanX.DataBean> dataBeans);
}
