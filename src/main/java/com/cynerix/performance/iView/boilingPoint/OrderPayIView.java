package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface OrderPayIView extends BaseIView {

    void showWeChat(WeChatBean.DataBean dataBean);

    /**
     * Receives only the type given to payOrder, for outcomes that carry no WeChatBean data.
     */
    void showOther(int type);
}
