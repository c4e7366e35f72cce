/*
 * View contract extending BaseIView with a single callback receiving one SignInBean.DataBean.
 */
package com.cynerix.performance.iView.main;

import com.cynerix.performance.bean.main.SignInBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface SignInIView extends BaseIView {
    void showSignIn(SignInBean.DataBean data);
}
