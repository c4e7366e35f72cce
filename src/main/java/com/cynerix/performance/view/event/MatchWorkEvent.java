/*
 * Wraps a list of race work entries; the constructor and setList keep the reference given, so
 * whoever receives the event works on the same list object.
 */
package com.cynerix.performance.view.event;

import com.cynerix.performance.bean.home.RaceWorksShowBean;

import java.util.List;

public class MatchWorkEvent {

    private List<RaceWorksShowBean.DataBeanX.DataBean> list;

    public MatchWorkEvent(List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public List<RaceWorksShowBean.DataBeanX.DataBean> getList() {
        return list;
    }

    public void setList(List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        this.list = list;
    }
}
