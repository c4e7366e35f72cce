/*
 * Shows a fixed six rows in a RecyclerView. Each row is a MyCollectionViewHolder on the
 * item_my_work layout that gets the activity and the item click listener but no data list.
 * onBindViewHolder passes each holder its index after the header views.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.MyCollectionViewHolder;

public class MyCollectionAdapter extends BaseAdapter {

    private Activity activity;

    private OnItemClickListener onItemClickListener;

    private MyCollectionViewHolder myCollectionViewHolder;



    public MyCollectionAdapter(Activity activity) {

        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {


        // The item listener is read here, so setOnItemClickListener must be called before rows are
        // created for the holders to receive it.
        myCollectionViewHolder=new MyCollectionViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_my_work,parent,false),onItemClickListener);

        return myCollectionViewHolder;

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

        onItemClickListener=listener;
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
    public int getRelItemCount() {


        // The count is a constant and does not depend on any data.
        return 6;
    }
}
