/*
 * Renders a list of strings as item_type_three rows. Each TypeThreeViewHolder gets the activity,
 * the whole list and the item click listener, and is bound by its index after any header rows.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.find.TypeThreeViewHolder;

import java.util.List;

public class TypeThreeAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    private TypeThreeViewHolder typeThreeViewHolder;
    private OnItemClickListener onItemClickListener;

    public TypeThreeAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_type_three, parent, false);
        // The item click listener is captured when the holder is created. setOnItemClickListener
        // therefore has to be called before the rows are first laid out, or the existing holders
        // never receive it.
        return typeThreeViewHolder = new TypeThreeViewHolder(activity, view, list, onItemClickListener);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
         onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header count is subtracted, so the index passed is 0 for the first row after the
        // headers.
        holder.init(position - mHeadViews.size());
    }
}
