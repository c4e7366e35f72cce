/*
 * Holds one process-wide list of competition extra-form entries, created lazily through
 * getInstance, so every caller that adds, removes, reads or clears entries works on the same list.
 */
package com.cynerix.performance.view.single;

import com.cynerix.performance.bean.home.CompetitionDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoSingle {
    private static OtherInfoSingle otherInfoSingle;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean> list=new ArrayList<>();

    public static OtherInfoSingle getInstance() {
        if (otherInfoSingle==null){
            synchronized (TeamSingle.class){
                if (otherInfoSingle==null){
                    otherInfoSingle=new OtherInfoSingle();
                }
            }
        }
        return otherInfoSingle;
    }

    public void delete(int position){
        list.remove(position);
    }

    public void addWorks(CompetitionDetailBean.DataBean.ExtraFormsBean work){
        list.add(work);
    }

    public List<CompetitionDetailBean.DataBean.ExtraFormsBean> getWorksList(){
        // Returns the list itself rather than a copy, so changes made through it show up for every
        // other user of the instance.
        return list;
    }

    public void clearList(){
        list.clear();
    }
}
