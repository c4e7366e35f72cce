/*
 * Extends BaseIView with two String callbacks, for WeChat binding and unbinding results.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface BindWeChatIView extends BaseIView {
    void showWeChat(String result);

    void showUnWeChat(String result);
}
