/*
 * Extends BaseIView with a callback receiving WeChatBean.DataBean and a separate argument-free
 * showBindWeChat callback.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface WeChatIView extends BaseIView {
    void showWeChatResult(WeChatBean.DataBean dataBeans);

    void showBindWeChat();
}
