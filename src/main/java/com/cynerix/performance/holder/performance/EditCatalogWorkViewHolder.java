/*
 * Binds a selectable work row: a Glide-loaded thumbnail, the title, an optional horizontal strip
 * of attribute tags, and a check icon that reflects the entry's isCheck flag. Taps on the whole
 * row go to the item listener with the bound position. The holder never changes isCheck itself, so
 * the icon changes only when the list entry is updated and the row is bound again.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.TagAdapter;
import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class EditCatalogWorkViewHolder extends BaseViewHolder {
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private Activity activity;
    private List<UserCatalogWorkBean.DataBeanX.DataBean> list;
    private ImageView ivIcon;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private RecyclerView rvTag;
    /**
     * Replaced with a new adapter on every bind whose entry has tags.
     */
    private TagAdapter tagAdapter;

    public EditCatalogWorkViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<UserCatalogWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivIcon = itemView.findViewById(R.id.ivIcon);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        rvTag = itemView.findViewById(R.id.rvTag);
        // The placeholder is shown while loading and on error, and DiskCacheStrategy.ALL caches
        // both the fetched data and the decoded image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存策略
        Glide.with(activity).load(list.get(position).getThumb()).apply(requestOptions).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        // A null or empty work_attr hides the strip; an adapter set on an earlier bind stays
        // attached but is not shown.
        if (list.get(position).getWork_attr() == null || list.get(position).getWork_attr().size() == 0) {
            rvTag.setVisibility(View.GONE);
        } else {
            rvTag.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and TagAdapter are built on each bind, so the strip
            // always shows this entry's tags.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            rvTag.setLayoutManager(linearLayoutManager);
            tagAdapter = new TagAdapter(activity, list.get(position).getWork_attr());
            rvTag.setAdapter(tagAdapter);
            // Stops the strip from passing its scrolls to a scrolling parent as nested scroll
            // events.
            rvTag.setNestedScrollingEnabled(false);
        }
        // The check icon mirrors isCheck as it is at bind time.
        if (list.get(position).isCheck()) {
            ivIcon.setImageResource(R.mipmap.choosework_on_icon);
        } else {
            ivIcon.setImageResource(R.mipmap.choosework_un_icon);
        }
        // position is captured when init runs; the receiver uses it to find the entry to toggle.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
