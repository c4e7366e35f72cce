/*
 * Binds an award entry from the shared list. It loads the entry's front image with Glide, shows
 * the race title and the title of the first attached work, and forwards taps on the whole row to
 * the item listener. The adapter supplies the list and the listener through the constructor. init
 * runs on each bind and looks the views up each time.
 */
package com.cynerix.performance.holder.me;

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
import com.cynerix.performance.bean.me.MyPrizeBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class MyCertifierViewHolder extends BaseViewHolder {

    private List<MyPrizeBean.DataBeanX.DataBean> list;

    private Activity activity;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvWorkTitle;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public MyCertifierViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                 List<MyPrizeBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);

        // The same drawable serves as the placeholder while the image loads and as the image when
        // loading fails. DiskCacheStrategy.ALL keeps both the source data and the transformed data
        // on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)        // 设置占位图
                .error(R.mipmap.zhanweitu)              // 设置错误图
                .priority(Priority.HIGH)                // 设置优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);     // 设置缓存
        Glide.with(activity).load(list.get(position).getHonorFront()).apply(options).into(ivImage);

        // getSign() and getRace() are chained without checks, so every entry must carry both.
        tvTitle.setText(list.get(position).getSign().getRace().getTitle());
        // A null or empty works list shows fixed fallback text. Otherwise only the first work is
        // used: an entry with three works shows the title of index 0 only.
        if(list.get(position).getSign().getWorks() != null && list.get(position).getSign().getWorks().size() != 0){
            tvWorkTitle.setText(list.get(position).getSign().getWorks().get(0).getWorks().getTitle());
        }else {
            tvWorkTitle.setText("暂无标题");
        }

        // NoDoubleClickListener filters out rapid repeat taps. The position captured at bind time
        // is what gets reported to the listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }

}
