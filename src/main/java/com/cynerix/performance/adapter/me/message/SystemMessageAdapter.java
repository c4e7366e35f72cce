/*
 * Shows MessageListBean.DataBeanX.DataBean items as item_system_message rows, or one "NO_MESSAGE"
 * placeholder row when the list is null or empty. Each SystemMessageViewHolder gets only the
 * activity, its view and the list, with no click listeners. The count comes from getRelItemCount:
 * the list size, or 1 when there is nothing to show. The view type comes from the inherited
 * bodyOrNoDataType. onBindViewHolder shifts positions past the header views before init.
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
import com.cynerix.performance.holder.me.message.SystemMessageViewHolder;

import java.util.List;

/**
 * Descrip：系统消息Adapter
 */
public class SystemMessageAdapter extends BaseAdapter {

    private Activity activity;
    private List<MessageListBean.DataBeanX.DataBean> list;
    private SystemMessageViewHolder systemMessageViewHolder;

    /**
     * Holds the caller's list reference, so edits to it are reflected in later counts.
     */
    public SystemMessageAdapter(Activity context, List<MessageListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Emptiness of the list, not viewType, decides between the message row and the
        // placeholder.
        if (list != null && list.size() != 0) {
            return systemMessageViewHolder = new SystemMessageViewHolder(activity, LayoutInflater.from(activity).
                    inflate(R.layout.item_system_message, parent, false), list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_MESSAGE");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // bodyOrNoDataType from the base class receives both the base type and the list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // One row is reported for a null or empty list so the placeholder can appear.
            return 1;
        }
    }

    /**
     * Nothing is stored, and the holder constructor takes no listener, so a listener given to this
     * adapter never reaches a row.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header count is subtracted so the holder receives an index into the list.
        holder.init(position - mHeadViews.size());
    }
}
