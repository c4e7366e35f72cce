/*
 * Extends BaseIView with one method that receives a list of GroupBean.DataBean items.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface GroupIView extends BaseIView {
    void showGroup(List<GroupBean.DataBean> dataBeans);
}
