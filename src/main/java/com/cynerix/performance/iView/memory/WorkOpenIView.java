/*
 * Adds one callback to BaseIView that receives its result as a String.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface WorkOpenIView extends BaseIView {
    void showWorkOpen(String result);
}
