/*
 * Extends BaseIView with one callback that receives a WeChatBean.DataBean, the same type
 * OrderPayIView.showWeChat receives.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface WeChatIView extends BaseIView {

    void showWeChatResult(WeChatBean.DataBean dataBean);
}
