/*
 * View contract whose one added callback receives a single UserCatalogDetailBean.DataBean object.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.bean.memory.UserCatalogDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取用户记忆目录详情
 */

public interface UserCatalogDetailIView extends BaseIView {

    void showUserCatalogDetail(UserCatalogDetailBean.DataBean data);

}
