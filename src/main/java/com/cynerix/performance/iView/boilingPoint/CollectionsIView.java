/*
 * Extends BaseIView: showCollections passes a raw String result, and show401 carries no data.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface CollectionsIView extends BaseIView {

    void showCollections(String result);

    void show401();
}
