/*
 * View contract extending BaseIView with a single callback receiving one SignInDataBean.DataBean.
 */
package com.cynerix.performance.iView.main;

import com.cynerix.performance.bean.main.SignInDataBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface SignInDataIView extends BaseIView {
    void showSignInData(SignInDataBean.DataBean data);
}
