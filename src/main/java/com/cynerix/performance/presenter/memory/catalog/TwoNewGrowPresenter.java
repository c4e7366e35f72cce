/*
 * Presenter bound to TwoNewGrowIView that adds nothing to BasePresenter.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.iView.memory.catalog.TwoNewGrowIView;
import com.cynerix.performance.presenter.base.BasePresenter;

public class TwoNewGrowPresenter extends BasePresenter<TwoNewGrowIView> {
}
