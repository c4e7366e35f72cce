/*
 * Binds one race entry in a calendar list: Glide loads the thumbnail into a rounded image view,
 * and the title, a start–end time range and the like count are filled from the DataBean at the
 * bound position. Taps anywhere on the row go to the item-click listener with that position.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CalendarRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class CalendarRaceViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<CalendarRaceListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvLikeCount;

    public CalendarRaceViewHolder(Activity activity, @NonNull View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<CalendarRaceListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvLikeCount = itemView.findViewById(R.id.tvLikeCount);

        // The placeholder and error image are the same, so a missing or failed thumbnail looks the
        // same as one still loading.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb())
                .apply(options)
                .into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        try {
            // Both ends go through Mutils.strToStr1 and are joined by " - "; if either call throws
            // ParseException, the whole range is skipped, the trace is printed and the view keeps
            // its previous text.
            tvTime.setText(Mutils.strToStr1(list.get(position).getStart_at()) + " - " + Mutils.strToStr1(list.get(position).getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Prefixing an empty string makes the argument a String, so setText's CharSequence
        // overload is used rather than the one that takes a resource id.
        tvLikeCount.setText("" + list.get(position).getLikes());

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
