/*
 * Shows MessageListBean.DataBeanX.DataBean items as item_message_call_me rows, or one item_no_data
 * row tagged "NO_MESSAGE" when the list is null or empty. getItemViewType delegates to the
 * inherited bodyOrNoDataType, while createRelHolder picks the holder from list emptiness alone.
 * getRelItemCount returns the list size, or 1 for the placeholder. Both click listeners are handed
 * to each MessageCallMeViewHolder when it is constructed. Because of that, they have to be set
 * before the first rows are created. onBindViewHolder removes the header offset before calling
 * init.
 */
package com.cynerix.performance.adapter.me.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.message.MessageCallMeViewHolder;

import java.util.List;

/**
 * Descrip：呼叫留言消息Adapter
 */
public class MessageCallMeAdapter extends BaseAdapter {

    private Activity activity;
    private List<MessageListBean.DataBeanX.DataBean> list;
    private MessageCallMeViewHolder messageCallMeViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Stores the caller's list rather than a copy, so later edits to it are visible in the next
     * count and holder creation.
     */
    public MessageCallMeAdapter(Activity context, List<MessageListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The viewType argument plays no part here; a non-empty list always yields a
        // MessageCallMeViewHolder.
        if (list != null && list.size() != 0) {
            return messageCallMeViewHolder = new MessageCallMeViewHolder(activity, LayoutInflater.from(activity).
                    inflate(R.layout.item_message_call_me, parent, false), onItemClickListener, onChildClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_MESSAGE");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is computed by bodyOrNoDataType from BaseAdapter, using the base type and this
        // list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Returning 1 for a null or empty list reserves exactly one row for the NoDataEmpty
            // holder.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Captured only by holders built after this call, because the holder receives the listener
        // in its constructor.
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
        // With 1 header view, adapter position 1 maps to list index 0.
        holder.init(position - mHeadViews.size());

    }

}
