/*
 * View contract extending BaseIView whose one callback receives all episode works as
 * UserCatalogWorkBean items; that type is imported from an adapter package rather than a bean
 * package, so moving it changes this import.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface UserCatalogWorkIView extends BaseIView {

    /**
     * 展示 所有分集作品
     *
     * @param allwork
     */
    void showUserCatalogWork(List<UserCatalogWorkBean.DataBeanX.DataBean> allwork);
}
