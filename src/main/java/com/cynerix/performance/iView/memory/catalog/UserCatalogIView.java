/*
 * Adds to BaseIView one callback that takes a CatalogBean.DataBean as its result.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取用户记忆目录列表
 */

public interface UserCatalogIView extends BaseIView {

    void showUserCatalog(CatalogBean.DataBean data);
}
