/*
 * Shows one of the user's works as a selectable row. init binds a checked or unchecked icon from
 * the entry's check flag, the thumbnail, the title and a reformatted creation time, and forwards
 * row taps with the position to the item listener. This holder never changes the check flag
 * itself. The icon therefore only reflects a toggle made elsewhere once the row is bound again.
 */
package com.cynerix.performance.holder.performance;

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
import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class SelectMyWorkListViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyWorkListBean.DataBeanX.DataBean> list;

    private ImageView ivIcon;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;

    public SelectMyWorkListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,List<MyWorkListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity=activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }
    @Override
    public void init(final int position) {
        ivIcon=(ImageView)itemView.findViewById(R.id.ivIcon);
        ivImage=(XCRoundRectImageView)itemView.findViewById(R.id.ivImage);
        tvTitle=(TextView)itemView.findViewById(R.id.tvTitle);
        tvTime=(TextView)itemView.findViewById(R.id.tvTime);
        tvTime.setVisibility(View.VISIBLE);


        // Both branches set the icon on every bind, so a recycled row never keeps the previous
        // entry's selection state.
        if (list.get(position).isCheck()){
            ivIcon.setImageResource(R.mipmap.choosework_on_icon);
        }else {
            ivIcon.setImageResource(R.mipmap.choosework_un_icon);
        }

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());

        tvTime.setVisibility(View.VISIBLE);
        // Mutils.strToStr1 reformats the created_at string and may throw ParseException. In that
        // case the trace is printed and tvTime keeps whatever text it already had.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The row click hands the item view and this bind's position to the item listener, and any
        // selection change happens in that listener's code.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }
}
