/*
 * Lists MyPurseBean bill records in a RecyclerView using the item_my_bill layout, with a no-data
 * placeholder when there are none. The type passed to the constructor selects the row count: type
 * 1 shows at most five records and any other value shows them all. getItemViewType gets its type
 * from bodyOrNoDataType given the list. createRelHolder builds the placeholder or a
 * MyBillViewHolder sharing the whole list.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyBillViewHolder;

import java.util.List;

public class MyBillAdapter extends BaseAdapter {


    private Activity activity;

    private List<MyPurseBean.DataBeanX.RecordsBean.DataBean> list;

    private int type;

    private MyBillViewHolder myBillViewHolder;

    public MyBillAdapter(Activity activity,int type, List<MyPurseBean.DataBeanX.RecordsBean.DataBean> list) {

        this.activity = activity;
        this.list = list;
        this.type=type;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list == null || list.size() == 0) {


            View empty = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
             return new NoDataEmpty(activity, empty, "NO_BILL");


        }


        // MyBillViewHolder gets no listener, and the listener setters below store nothing, so no
        // click handling reaches bill rows through this adapter.
        myBillViewHolder = new MyBillViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_bill, parent, false),list);

        return myBillViewHolder;

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {


    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {



    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {


        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from bodyOrNoDataType given the parent's type and the list, but
        // createRelHolder ignores viewType and rechecks the list itself.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (type==1){
            // In the type 1 branch a null list also gets the placeholder row.
            if (list==null||list.size()==0){
                return 1;
            }
            // For example, 3 records give 3 rows and 7 records give 5.
            if (list.size()>0&&list.size()<=5){
                return list.size();
            }else {
                return 5;
            }
        }else {

            if (list==null||list.size()==0){
                return 1;
            }
            return list.size();

        }



    }
}
