/*
 * Keeps one shared list of TypeBean entries behind a lazily created instance, so code adding,
 * removing, reading or clearing types works on the same list.
 */
package com.cynerix.performance.view.single;

import com.cynerix.performance.bean.home.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class TypeSingle  {
    private static TypeSingle typeSingle;
    private List<TypeBean> list=new ArrayList<>();

    public static TypeSingle getInstance() {
        if (typeSingle==null){
            synchronized (TeamSingle.class){
                if (typeSingle==null){
                    typeSingle=new TypeSingle();
                }
            }
        }
        return typeSingle;
    }

    /**
     * Removes by index, so a position outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public void delete(int position){
        list.remove(position);
    }

    public void addWorks(TypeBean work){
        list.add(work);
    }

    public List<TypeBean> getWorksList(){
        return list;
    }

    public void clearList(){
        list.clear();
    }

}
