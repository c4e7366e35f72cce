/*
 * Binds one message row with its creation time, its content and a title. When the message's active
 * title is empty, a fixed literal title is shown instead.
 */
package com.cynerix.performance.holder.main;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.main.MessageBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class MessageViewHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvTime,tvTitle,tvContent;
    private List<MessageBean.DataBeanXX.DataBeanX> list;

    public MessageViewHolder(View itemView, List<MessageBean.DataBeanXX.DataBeanX> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvTime = itemView.findViewById(R.id.tvTime);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        // The time is shown as the raw string from the bean, with no formatting.
        tvTime.setText(list.get(position).getCreated_time());
        tvContent.setText(list.get(position).getData().getContent());
        // An empty active title selects the fixed fallback title; any other value, even one made
        // only of spaces, is shown as given.
        if (list.get(position).getData().getActive_title().equals("")){
            tvTitle.setText("系统消息");
        }else {
            tvTitle.setText(list.get(position).getData().getActive_title());
        }
    }

}
