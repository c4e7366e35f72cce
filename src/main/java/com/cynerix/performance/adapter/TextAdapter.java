/*
 * Fills a RecyclerView body with eight rows of the item_text layout, without any data list; each
 * row's holder receives its body index from onBindViewHolder. All three listener setters ignore
 * their argument.
 */
package com.cynerix.performance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.TextViewHolder;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class TextAdapter extends BaseAdapter {

    private Activity activity;

    public TextAdapter(Activity activity) {
        this.activity = activity;
    }

    private TextViewHolder textViewHolder;

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_text, parent, false);

        // Each call replaces the field, which keeps only the last holder built.
        textViewHolder = new TextViewHolder(activity, view);
        return textViewHolder;
    }


    //body返回数量
    @Override
    public int getRelItemCount() {
        // Fixed count: the body always has eight rows, indexes 0 to 7 after the header offset in
        // onBindViewHolder.
        return 8;
    }



    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {


    }




    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }


}
