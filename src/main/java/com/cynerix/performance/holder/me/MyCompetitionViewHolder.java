/*
 * Binds one competition card from MyMatchBean entries, with the activity image, the activity title
 * and a status badge taken from the current stage. There is no start-time line. A closed stage
 * shows "已关闭" on gray. An open stage with an empty paid_at shows "待支付" in yellow and orange, and
 * any other open stage shows "已报名" in the main color. Tapping the card reports an item click with
 * the bound position to the adapter's listener.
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

public class MyCompetitionViewHolder extends BaseViewHolder {

    private BaseAdapter.OnItemClickListener onItemClickListener;
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvContent;
    private TextView tvStatus;

    private List<MyMatchBean.DataBeanX.DataBean> list;
    private Activity activity;

    public MyCompetitionViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MyMatchBean.DataBeanX.DataBean> list) {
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

        // The zhanweitu drawable is used both before the image arrives and after a failed load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        // The image and the title are both read through getActive(), so each entry needs an active
        // object. into() replaces any request still pending on this recycled view.
        Glide.with(activity).load(list.get(position).getActive().getMobile_img()).apply(requestOptions).into(ivImage);
        tvContent.setText(list.get(position).getActive().getTitle());


        // With no current stage the badge is hidden, so a recycled row does not keep the previous
        // row's text and colors.
        if (list.get(position).getCurrent_stage() != null) {
            // Visibility is restored here because a previous row bound to this view may have
            // hidden the badge.
            tvStatus.setVisibility(View.VISIBLE);

            // Closed wins over payment, so a paid but closed stage still shows the gray badge.
            if (list.get(position).getCurrent_stage().isClosed()) {
                tvStatus.setText("已关闭");
                // Each branch sets text, background and text color together, so the badge never
                // mixes the look of two states.
                tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_gray_ccc));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));

            } else {
                // An empty paid_at string means unpaid, and any other value means registered, with
                // no check of its content.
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


        // A new listener is attached on each bind, so taps report the position bound most
        // recently.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onItemClickListener.onItemClick(itemView, position);

            }
        });


    }

}
