/*
 * Extends BaseIView: unlike the other list views here, notifyAdapter receives the same
 * DataBeanX.DataBean list type that showLetterMessage does, while stopRefresh takes no arguments.
 */
package com.cynerix.performance.iView.expert;

import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface LetterMessageIView extends BaseIView {

    void showLetterMessage(List<LetterMessageBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter(List<LetterMessageBean.DataBeanX.DataBean> dataBeanList);

    void stopRefresh();
}
