/*
 * Binds one row of the user's competition list from MyMatchBean entries. It shows the activity
 * image and title, the start time followed by "开始", and a status badge derived from the current
 * stage. A closed stage shows "已关闭" on gray. An open stage with an empty paid_at shows "待支付" in
 * yellow and orange, and any other open stage shows "已报名" in the main color. Tapping anywhere on
 * the row reports an item click with the bound position.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class MyCompetitionListViewHolder extends BaseViewHolder {

    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvStatus;
    private List<MyMatchBean.DataBeanX.DataBean> list;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MyCompetitionListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MyMatchBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        ivImage = itemView.findViewById(R.id.ivImage);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        tvTime = itemView.findViewById(R.id.tvTime);

        // The zhanweitu drawable fills the image both while loading and after a failed load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        // into() replaces any earlier request on this recycled view, so a late image from an old
        // row cannot land here.
        Glide.with(activity).load(list.get(position).getActive().getMobile_img()).apply(requestOptions).into(ivImage);
        tvContent.setText(list.get(position).getActive().getTitle());
        // The raw start_time string gets the suffix appended directly, so a value S is shown as
        // "S开始".
        tvTime.setText(list.get(position).getStart_time() + "开始");

        // With no current stage the badge is hidden, so a recycled row does not show the previous
        // row's status.
        if (list.get(position).getCurrent_stage() != null) {
            // VISIBLE must be set again here because this recycled view may have been hidden by an
            // earlier row without a stage.
            tvStatus.setVisibility(View.VISIBLE);

            // The closed check runs first, so a closed stage gets the gray badge whether or not it
            // was paid.
            if (list.get(position).getCurrent_stage().isClosed()) {
                tvStatus.setText("已关闭");
                // Text, background and text color are all set in every branch, so none of the
                // three carries over from a recycled row.
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_gray_ccc));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));

            } else {
                // Only an empty paid_at counts as unpaid. Any non-empty value counts as paid, and
                // its content is not parsed.
                if (list.get(position).getCurrent_stage().getPaid_at().equals("")) {
                    tvStatus.setText("待支付");
                    tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_yellow));
                    tvStatus.setTextColor(activity.getResources().getColor(R.color.color_FF9F2E));

                } else {
                    tvStatus.setText("已报名");
                    tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_red));
                    tvStatus.setTextColor(activity.getResources().getColor(R.color.colorMain));
                }

            }


        } else {
            tvStatus.setVisibility(View.GONE);
        }


        // The listener is recreated on every bind, so it captures this bind's position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onItemClickListener.onItemClick(itemView, position);

            }
        });


    }

}
