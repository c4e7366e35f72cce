/*
 * View contract extending BaseIView: showState takes one boolean, and show401 takes no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface BindWeChatStateIView extends BaseIView {

    void showState(boolean isUnBindWeChat);

    void show401();
}
