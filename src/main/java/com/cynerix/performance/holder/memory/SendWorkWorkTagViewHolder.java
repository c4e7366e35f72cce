/*
 * Shows one tag name from a shared list in a TextView, with no click handling.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.ArrayList;

public class SendWorkWorkTagViewHolder extends BaseViewHolder {

    private Activity activity;
    private ArrayList<SubmitWorkTagBean> workTagList;
    private View itemView;
    private TextView tvTag;

    public SendWorkWorkTagViewHolder(Activity activity, View itemView, ArrayList<SubmitWorkTagBean> workTagList) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.workTagList = workTagList;
    }

    @Override
    public void init(int position) {
        tvTag = (TextView) itemView.findViewById(R.id.tvTag);

        // position must be within workTagList's bounds, since ArrayList.get throws on an
        // out-of-range index. The view is looked up again on every call.
        tvTag.setText(workTagList.get(position).getName());
    }
}
