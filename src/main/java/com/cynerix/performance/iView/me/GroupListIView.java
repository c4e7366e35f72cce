/*
 * Extends BaseIView with one method receiving a list of GroupListBean items, with no adapter or
 * refresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.GroupListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface GroupListIView extends BaseIView {
    void showGroupList(List<GroupListBean.DataBeanX.DataBean> dataBeans);
}
