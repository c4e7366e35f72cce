/*
 * Binds one recycle-bin row from a shared list of entries. It shows a check icon for the entry's
 * selection flag, a thumbnail loaded with Glide, the title, and a reformatted creation time. The
 * tag list is always hidden. Each call to init(position) looks the views up again and then fills
 * them from list.get(position). A tap on the row goes to the adapter's OnItemClickListener with
 * that position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.RecycleBinListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class RecycleBinViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<RecycleBinListBean.DataBeanX.DataBean> list;
    private View itemView;
    private ImageView ivIcon;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private RecyclerView rvTag;

    public RecycleBinViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<RecycleBinListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        rvTag = (RecyclerView) itemView.findViewById(R.id.rvTag);

        // Both branches set an icon, so a recycled row never keeps the check state of the entry it
        // showed before.
        if (list.get(position).isCheck()) {
            ivIcon.setImageResource(R.mipmap.choosework_on_icon);
        } else {
            ivIcon.setImageResource(R.mipmap.choosework_un_icon);
        }

        // The same placeholder image is shown while loading and on failure. DiskCacheStrategy.ALL
        // keeps both the source and the resized image in Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());

        // Every bind hides the tag list and shows the time, whatever state the view was left in
        // before.
        rvTag.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        try {
            // strToStr1 may throw ParseException on a created_at value it cannot read. The trace
            // is then printed and tvTime keeps its earlier text.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The index reported is the position captured when this row was last bound.
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
