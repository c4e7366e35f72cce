/*
 * Shows a list of V2TIMConversation objects as item_message_chat rows, or one item_no_data row
 * when the list is null or empty. createRelHolder and getRelItemCount test the list in the same
 * way, so the row count and the kind of holder built always match. Each chat holder receives the
 * activity, both click listeners and the whole list. onBindViewHolder then passes it an index with
 * the header rows removed.
 */
package com.cynerix.performance.adapter.me.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.message.MessageViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/**
 * Descrip：消息类Adapter
 */
public class MessageAdapter extends BaseAdapter {

    private Activity activity;
    private List<V2TIMConversation> list;
    private MessageViewHolder messageViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Keeps the caller's list reference, so changes made to that list show up in later calls to
     * getRelItemCount and createRelHolder.
     */
    public MessageAdapter(Activity context, List<V2TIMConversation> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // viewType is ignored here and no getItemViewType override is shown in this class, so the
        // choice rests on list emptiness alone.
        if (list != null && list.size() != 0) {
            return messageViewHolder = new MessageViewHolder(activity, LayoutInflater.from(activity).
                    inflate(R.layout.item_message_chat, parent, false), onItemClickListener, onChildClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            // The tag string is handed unchanged to NoDataEmpty for the single placeholder row.
            return new NoDataEmpty(activity, v, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // A null or empty list still reports one row, so the placeholder has a slot to be
            // drawn in.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener is copied into each holder when it is built, so holders created before this
        // call keep the earlier value, which may be null.
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the header count so the holder gets a list index; with 2 headers, adapter
        // position 2 becomes index 0.
        holder.init(position - mHeadViews.size());

    }

}
