/*
 * Lists letter conversations as uniform rows. Every position uses item_letter_message and a
 * LetterMessageViewHolder, which receives the shared list and the item-click listener, then fills
 * itself from its list index once header views are subtracted.
 */
package com.cynerix.performance.adapter.expert;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.expert.LetterUserBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.expert.LetterMessageViewHolder;

import java.util.List;

/**
 * description: 专家部分信件列表
 */
public class LetterMessageAdapter extends BaseAdapter {

    private Activity activity;
    private List<LetterUserBean.DataBeanX.DataBean> list;

    /**
     * Passed into each holder at creation, so it must be set before rows are created for them to
     * receive it.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Overwritten on each createRelHolder call, so it refers only to the latest holder.
     */
    private LetterMessageViewHolder letterMessageViewHolder;

    public LetterMessageAdapter(Activity activity, List<LetterUserBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_message, parent, false);
        letterMessageViewHolder = new LetterMessageViewHolder(activity, view, onItemClickListener, list);
        return letterMessageViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Assumes a non-null list.
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with two header views, adapter position 2 binds list entry 0.
        holder.init(position - mHeadViews.size());
    }
}
