/*
 * Binds one system message into a row as a formatted time and its text; init(i) reads list.get(i)
 * and fills both views.
 */
package com.cynerix.performance.holder.me.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;

import java.util.List;

/**
 * @Description 类的描述：消息-系统消息
 */
public class SystemMessageViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvTime;
    private TextView tvContent;
    private List<MessageListBean.DataBeanX.DataBean> list;

    public SystemMessageViewHolder(Activity activity, View itemView, List<MessageListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int i) {
        //组件绑定区域
        tvTime = (TextView)itemView.findViewById(R.id.tvTime);
        tvContent = (TextView)itemView.findViewById(R.id.tvContent);
        //赋值
        try {
            String created_at = list.get(i).getCreated_at();
            tvTime.setText(Mutils.dealDateFormat(created_at));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvContent.setText(list.get(i).getContent());
    }
}
