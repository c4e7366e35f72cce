/*
 * Binds one collected race-work row. The thumbnail and title come from the first entry in the
 * item's works list, with a fixed placeholder title when that list is null or empty. Sign items
 * are shown in a nested vertical RecyclerView backed by a new CollectionItemAdapter, or the nested
 * list is hidden when there are none. The creation time is reformatted by Mutils.strToStr1, likes
 * are shown with an "x" prefix, and the user avatar and nickname are filled in. A tap reports the
 * position to the item-click callback.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.CollectionItemAdapter;
import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class CollectionRaceWorkViewHolder extends BaseViewHolder {

    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvTime, tvCount, tvUserName;
    private View itemView;
    private List<MyCollectListBean.DataBeanX.DataBean> list;
    private RecyclerView rvExtraForms;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private Activity activity;
    private CollectionItemAdapter collectionItemAdapter;
    private NiceImageView ivUserImage;

    public CollectionRaceWorkViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MyCollectListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        rvExtraForms = itemView.findViewById(R.id.rvExtraForms);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        // Placeholder and error share one drawable, so a failed load looks like one still in
        // progress.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // When there are no works, only the title is set; ivImage is not loaded. A recycled row
        // can then keep the previous item's image.
        if (list.get(position).getWorks() == null || list.get(position).getWorks().size() == 0) {
            tvTitle.setText("暂无标题");
        } else {
            // Only index 0 is used. For a list of three works, the row shows the first work's
            // thumbnail and title and ignores the other two.
            Glide.with(activity).load(list.get(position).getWorks().get(0).getThumb()).apply(requestOptions).into(ivImage);
            tvTitle.setText(list.get(position).getWorks().get(0).getWorks().getTitle());
        }

        if (list.get(position).getSign_items() == null || list.get(position).getSign_items().size() == 0) {
            rvExtraForms.setVisibility(View.GONE);
        } else {
            rvExtraForms.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvExtraForms.setLayoutManager(manager);
            // A new adapter and layout manager are created on every bind, each built from this
            // item's sign_items list.
            collectionItemAdapter = new CollectionItemAdapter(activity, list.get(position).getSign_items());
            rvExtraForms.setAdapter(collectionItemAdapter);
            // The inner list does not run its own nested scrolling. Its items move together with
            // the outer list instead.
            rvExtraForms.setNestedScrollingEnabled(false);
        }

        try {
            // Uses strToStr1, while the race holder uses strToStr2. On ParseException the stack
            // trace is printed and the old time text stays.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Likes of 5 display as "x5"; the string prefix also keeps setText from treating a number
        // as a resource id.
        tvCount.setText("x" + list.get(position).getLikes());

        // The avatar uses a separate option set whose placeholder and error image are the default
        // head drawable.
        RequestOptions requestOptions1 = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // getUser() is dereferenced without a check, so every item must carry a user object.
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(requestOptions1).into(ivUserImage);
        // An empty nickname shows a fixed fallback name instead. A null nickname would throw on
        // equals.
        if (list.get(position).getUser().getNickname().equals("")) {
            tvUserName.setText("全民展演");
        } else {
            tvUserName.setText(list.get(position).getUser().getNickname());
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }


}
