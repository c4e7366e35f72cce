/*
 * Wraps a list of work entries; the field is public, so it can be read or replaced directly as
 * well as through getList and setList, which keep the reference given.
 */
package com.cynerix.performance.view.event;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;

import java.util.List;

public class UserWorkEvent {

    public List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    public UserWorkEvent(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public List<MemoryAllWorkBean.DataBeanX.DataBean> getList() {
        return list;
    }

    public void setList(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        this.list = list;
    }
}
