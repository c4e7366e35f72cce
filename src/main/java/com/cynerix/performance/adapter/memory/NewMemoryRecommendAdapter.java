/*
 * Adapts NewMemoryCommentBean.DataBeanX.DataBean entries into NewMemoryRecommendViewHolder rows,
 * one per entry, with no placeholder for an empty list. The item and child listeners stored by the
 * setters are handed to each holder at creation along with the shared list. Binding then gives the
 * holder its list index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.NewMemoryRecommendViewHolder;

import java.util.List;

public class NewMemoryRecommendAdapter extends BaseAdapter {
    /**
     * Reassigned by each createRelHolder call.
     */
    private NewMemoryRecommendViewHolder newMemoryRecommendViewHolder;
    private Activity activity;
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;

    public NewMemoryRecommendAdapter(Activity activity, List<NewMemoryCommentBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // Both listeners are captured here, so their setters must be called before rows are built.
        newMemoryRecommendViewHolder = new NewMemoryRecommendViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_new_memory_recommend, viewGroup, false), onItemClickListener, onChildClickListener, list);
        return newMemoryRecommendViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list. An empty list shows zero rows.
        return list.size();
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
    private OnChildClickListener onChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The index excludes head views. With one of them, position 4 becomes 3.
        holder.init(position - mHeadViews.size());
    }

    /**
     * Long presses are not passed on to rows.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
