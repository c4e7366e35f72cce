/*
 * View contract extending BaseIView with one callback taking two strings, desc and worksType.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface ActiveVideoIView extends BaseIView {
    void showActiveVideoResult(String desc, String worksType);
}
