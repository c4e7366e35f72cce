/*
 * Binds one text item of a circle's detail content by writing the item's content string into the
 * row's text view.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class CircleDetailTextViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<CircleDetailBean.DataBean.ContentBean> list;
    private TextView tvText;

    public CircleDetailTextViewHolder(Activity activity, View itemView, List<CircleDetailBean.DataBean.ContentBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // The view is looked up on each bind. list.get throws IndexOutOfBoundsException if
        // position is out of range, so the item count must come from this list.
        tvText = itemView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getContent());
    }
}
