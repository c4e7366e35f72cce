/*
 * Extends BaseIView with one callback that receives the list of DataBean items from a GroupBean.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface GroupIView extends BaseIView {

    void showGroup(List<GroupBean.DataBean> dataBeanList);
}
