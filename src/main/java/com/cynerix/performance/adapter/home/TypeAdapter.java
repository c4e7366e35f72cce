/*
 * Lists TypeViewHolder rows whose count is read from the shared TypeSingle instance instead of a
 * list held here. Each holder gets the activity, a row inflated from item_type, and the
 * child-click listener current when the holder is made. So setOnChildClickListener should come
 * before rows are created.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.TypeViewHolder;
import com.cynerix.performance.view.single.TypeSingle;

public class TypeAdapter extends BaseAdapter {

    private Activity activity;

    private BaseAdapter.OnChildClickListener onChildClickListener;

    public TypeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's
        // LayoutParams without adding it to the parent; the RecyclerView-style host attaches it
        // later.
        return new TypeViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_type, parent, false),onChildClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Converts the adapter position to a list index by subtracting the number of header views.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // Asks the singleton each time, so the count matches its works list at the moment of the
        // call.
        return TypeSingle.getInstance().getWorksList().size();
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {

        this.onChildClickListener=onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }
}
