/*
 * Binds one row of a list of NewPrizeListBean entries: the act time, the honor image, the act
 * title and the work title. Taps on the row go to the item-click listener with the bound position.
 * init(position) looks up the views each time and reads the entry at that position from the list
 * the adapter passed in.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class UserCitationViewHolder extends BaseViewHolder {

    private TextView tvTime,tvTitle,tvWorkTitle;
    private ImageView ivImage;

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private List<NewPrizeListBean.DataBeanX.DataBean> list;

    public UserCitationViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,List<NewPrizeListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);

        // act_at is shown exactly as received, with no date formatting, so this bind has no
        // ParseException path.
        tvTime.setText(list.get(position).getAct_at());
        // One placeholder image serves both the loading and the failure states, and
        // DiskCacheStrategy.ALL stores both the source and the decoded image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getHonor_front()).apply(requestOptions).into(ivImage);

        tvTitle.setText(list.get(position).getAct_title());
        tvWorkTitle.setText(list.get(position).getWork_title());
        // The listener captures this bind's position and passes it along with the row view.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
