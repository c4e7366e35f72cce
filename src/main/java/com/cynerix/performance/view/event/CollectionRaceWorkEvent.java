/*
 * Wraps a list of collected entries as a mutable holder; the constructor and setList store the
 * reference given, so sender and receiver share the same list object.
 */
package com.cynerix.performance.view.event;

import com.cynerix.performance.bean.me.MyCollectListBean;

import java.util.List;

public class CollectionRaceWorkEvent {

    private List<MyCollectListBean.DataBeanX.DataBean> list;

    public CollectionRaceWorkEvent(List<MyCollectListBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public List<MyCollectListBean.DataBeanX.DataBean> getList() {
        return list;
    }

    public void setList(List<MyCollectListBean.DataBeanX.DataBean> list) {
        this.list = list;
    }
}
