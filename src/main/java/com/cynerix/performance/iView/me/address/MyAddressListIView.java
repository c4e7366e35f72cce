/*
 * View contract extending BaseIView whose one callback receives the address list as
 * UserAddressListBean.DataBeanX.DataBean entries, already unwrapped from the paging wrapper.
 */
package com.cynerix.performance.iView.me.address;

import com.cynerix.performance.bean.me.UserAddressListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyAddressListIView extends BaseIView {

    /**
     * 显示收货地址列表
     */
    void showMyAddressList(List<UserAddressListBean.DataBeanX.DataBean> addressList);
}
