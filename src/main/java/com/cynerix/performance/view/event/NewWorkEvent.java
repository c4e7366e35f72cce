/*
 * Wraps a list of new work entries; the constructor and setList keep the reference given, so
 * whoever receives the event works on the same list object.
 */
package com.cynerix.performance.view.event;

import com.cynerix.performance.bean.memory.NewWorkListBean;

import java.util.List;

public class NewWorkEvent {

    private List<NewWorkListBean.DataBeanX.DataBean> list;

    public NewWorkEvent(List<NewWorkListBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public List<NewWorkListBean.DataBeanX.DataBean> getList() {
        return list;
    }

    public void setList(List<NewWorkListBean.DataBeanX.DataBean> list) {
        this.list = list;
    }
}
