/*
 * Follow-named hooks let one class implement this and FindIView together; show203 is another
 * outcome that also carries FindBean items.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface FollowIView extends BaseIView {
    void show203(List<FindBean.DataBeanX.DataBean> list);

    void stopFollowRefresh();

    void notifyFollowAdapter();

    void showFollowResult(List<FindBean.DataBeanX.DataBean> list);
}
