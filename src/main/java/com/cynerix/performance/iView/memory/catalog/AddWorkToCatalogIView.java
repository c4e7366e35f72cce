/*
 * Adds one callback to BaseIView that is invoked with no result data.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddWorkToCatalogIView extends BaseIView {

    void showResult();
}
