/*
 * Adds a single no-argument callback to BaseIView, with no result passed.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：编辑目录名称
 */

public interface UpdateUserCatalogIView extends BaseIView {

    void showUpdateResult();
}
