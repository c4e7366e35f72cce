/*
 * Shows one SendWorkWorkTagViewHolder row per SubmitWorkTagBean, passing each holder the whole
 * list so it can read its own entry by index. There is no placeholder row, so an empty list shows
 * nothing, and all three listener setters ignore their argument.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.SendWorkWorkTagViewHolder;

import java.util.ArrayList;

public class SendWorkWorkTagAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<SubmitWorkTagBean> workTagList;
    private SendWorkWorkTagViewHolder sendWorkWorkTagViewHolder;

    public SendWorkWorkTagAdapter(Activity activity, ArrayList<SubmitWorkTagBean> workTagList) {
        this.activity = activity;
        this.workTagList = workTagList;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is not consulted.
        sendWorkWorkTagViewHolder = new SendWorkWorkTagViewHolder(activity, View.inflate(activity, R.layout.item_send_work_tag, null), workTagList);
        return sendWorkWorkTagViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Read on each call, so changes to the list passed in show after the view is refreshed.
        return workTagList.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a data index by subtracting the header count.
        holder.init(position - mHeadViews.size());
    }

}
