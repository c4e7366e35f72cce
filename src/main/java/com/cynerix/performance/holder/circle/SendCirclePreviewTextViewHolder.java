/*
 * Binds one text entry of the posting preview by writing the entry's content string into the row's
 * text view. SendCircleBean content is read as text here and as an image address by the image
 * holders.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class SendCirclePreviewTextViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<SendCircleBean> list;
    private TextView tvText;

    public SendCirclePreviewTextViewHolder(Activity activity, View itemView, List<SendCircleBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void init(final int position) {

        // The view is looked up on each bind, and TextView.setText shows empty text if getContent
        // returns null.
        tvText = itemView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getContent());
    }
}
