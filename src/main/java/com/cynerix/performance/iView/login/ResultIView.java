/*
 * Extends BaseIView with one generic callback that receives a result as a String.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface ResultIView extends BaseIView {
    void showResult(String result);
}
