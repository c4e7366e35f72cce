/*
 * Adds to BaseIView a single no-argument callback carrying no result data.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：根据目录编号删除该目录下的所有作品
 */

public interface DeleteWorkByCatalogIView extends BaseIView {

    void showDeleteWorkByCatalog();
}
