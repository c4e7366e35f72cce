/*
 * Extends BaseIView with one callback that passes back only an int position.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface PraiseZbIView extends BaseIView {

    void showPraiseZbResult(int position);
}
