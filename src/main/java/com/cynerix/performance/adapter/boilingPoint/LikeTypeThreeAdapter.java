/*
 * Shows a list of strings through BaseAdapter, one row per entry in a single layout. Each row is a
 * TypeThreeViewHolder given the shared list and the item click listener. The row count equals the
 * list size, and binding passes the header-adjusted index.
 */
package com.cynerix.performance.adapter.boilingPoint;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.boilingPoint.TypeThreeViewHolder;

import java.util.List;

public class LikeTypeThreeAdapter extends BaseAdapter {

    private TypeThreeViewHolder typeThreeViewHolder;
    private OnItemClickListener onItemClickListener;
    private Activity activity;
    private List<String> list;

    public LikeTypeThreeAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_type_three, parent, false);
        typeThreeViewHolder = new TypeThreeViewHolder(activity, view, list,onItemClickListener);
        return typeThreeViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return list.size();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        // Only holders created after this call receive the listener, since it is passed in at
        // construction.
        this.onItemClickListener  = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
