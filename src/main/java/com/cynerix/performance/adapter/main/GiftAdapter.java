/*
 * Shows gifts as GiftViewHolder rows from item_gift. Each holder receives the item-click and
 * child-click listeners as they are when it is created, plus the shared list. Both setters must
 * therefore run before rows are built. The list size sets the row count, with no placeholder row
 * for an empty list.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.GiftBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.main.GiftViewHolder;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    private Activity activity;
    private List<GiftBean.DataBean> list;

    private OnItemClickListener onItemClickListener;

    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * Replaced on every createRelHolder call, so it tracks only the latest holder.
     */
    private GiftViewHolder giftViewHolder;

    public GiftAdapter(Activity activity, List<GiftBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent and attachToRoot false so the parent's LayoutParams are used,
        // while the host adds the view itself.
        giftViewHolder = new GiftViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_gift, parent, false), onItemClickListener, onChildClickListener, list);
        return giftViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Subtracting the header count yields the gift index: with one header, position 1 shows
        // gift 0.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // A null list throws here; an empty list yields no body rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        // Holders built before this call keep the earlier listener, which may be null.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {

        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
