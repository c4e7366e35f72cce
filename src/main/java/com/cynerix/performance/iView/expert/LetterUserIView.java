/*
 * Extends BaseIView: showLetterUserList passes the DataBeanX.DataBean items of a LetterUserBean,
 * while notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.expert;

import com.cynerix.performance.bean.expert.LetterUserBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface LetterUserIView extends BaseIView {

    void showLetterUserList(List<LetterUserBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter();

    void stopRefresh();
}
