/*
 * Extends BaseIView with one callback that is handed its result as a String.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface WorkTopIView extends BaseIView {
    void showWorkTop(String result);
}
