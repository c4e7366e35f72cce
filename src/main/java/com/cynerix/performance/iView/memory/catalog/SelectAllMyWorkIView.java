/*
 * View contract whose one added callback receives a list of MyWorkListBean.DataBeanX.DataBean
 * items from the me bean package.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 功　能：作品列表
 */

public interface SelectAllMyWorkIView extends BaseIView {

    void showMyWork(List<MyWorkListBean.DataBeanX.DataBean> data);
}
