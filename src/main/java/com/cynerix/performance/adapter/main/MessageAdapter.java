/*
 * Shows messages, with exactly one NoDataEmpty placeholder row when the list is null or empty.
 * Otherwise there is one MessageViewHolder per entry. getRelItemCount, getItemViewType and
 * createRelHolder all decide on the same null-or-empty test, which keeps the placeholder case
 * consistent. Message holders get only the inflated view and the shared list, not the activity,
 * and no listeners are kept.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.main.MessageBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.main.MessageViewHolder;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Activity activity;
    private List<MessageBean.DataBeanXX.DataBeanX> list;

    /**
     * Reassigned each time a message holder is created, so it refers only to the latest.
     */
    private MessageViewHolder messageViewHolder;

    public MessageAdapter(Activity activity, List<MessageBean.DataBeanXX.DataBeanX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Chooses the holder from the list rather than from viewType; a null list and an empty
        // list both give the placeholder.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            messageViewHolder = new MessageViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false), list);
            return messageViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Subtracts the header count to get the list index, or 0 for the placeholder when there
        // are no headers.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Hands over the list so the type can tell the placeholder apart from real message rows.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // One row is reported for a null or empty list so the placeholder shows; seven messages
        // give 7.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }


    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

}
