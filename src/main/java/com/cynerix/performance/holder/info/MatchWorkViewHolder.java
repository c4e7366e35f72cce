/*
 * Binds one card in the list of competition entries: cover image, title, a nested list of sign-up
 * fields, creation time, like count, author avatar and name. On every bind the nested list gets a
 * new MatchWorkItemAdapter built from the entry's sign_items. A tap anywhere on the card goes to
 * the adapter's item listener with the position of that bind.
 */
package com.cynerix.performance.holder.info;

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
import com.cynerix.performance.adapter.info.MatchWorkItemAdapter;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 参赛作品管理
 */

public class MatchWorkViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<RaceWorksShowBean.DataBeanX.DataBean>list;

    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private RecyclerView  rvExtraForms;
    private TextView tvTime;
    private TextView tvCount;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    /**
     * Replaced on each bind that has sign-up fields; it is not reused across entries.
     */
    private MatchWorkItemAdapter matchWorkItemAdapter;

    public MatchWorkViewHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        tvTitle=itemView.findViewById(R.id.tvTitle);
        rvExtraForms=itemView.findViewById(R.id.rvExtraForms);
        tvTime=itemView.findViewById(R.id.tvTime);
        tvCount=itemView.findViewById(R.id.tvCount);
        ivUserImage=itemView.findViewById(R.id.ivUserImage);
        tvUserName=itemView.findViewById(R.id.tvUserName);

        ivImage.setInitSize(list.get(position).getWidth(),list.get(position).getHeight());
        // Only the first string parsed from the work's content is used as the cover. When the list
        // is empty no request is made, and ivImage keeps what it showed before.
        List<String> listStr = Mutils.getListStr(list.get(position).getWork().getWorks().getContent());
        if (listStr.size()!=0){
            Glide.with(activity).load(listStr.get(0)).into(ivImage);
        }
        tvTitle.setText(list.get(position).getWork().getWorks().getTitle());

        // Sign-up fields are shown only when the list is non-null and non-empty. Nested scrolling
        // is turned off so the inner list moves with the outer one.
        if (list.get(position).getSign_items()!=null&&list.get(position).getSign_items().size()!=0){
            rvExtraForms.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            rvExtraForms.setLayoutManager(linearLayoutManager);
            matchWorkItemAdapter = new MatchWorkItemAdapter(activity,list.get(position).getSign_items());
            rvExtraForms.setAdapter(matchWorkItemAdapter);
            rvExtraForms.setNestedScrollingEnabled(false);
        }else {
            rvExtraForms.setVisibility(View.GONE);
        }

        // If Mutils.strToStr1 cannot parse created_at, the exception is only printed and tvTime
        // keeps its previous text.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Likes are shown with an x prefix, so 12 likes reads x12.
        tvCount.setText("x"+list.get(position).getLikes());

        // The default head image stands in while loading and on failure, and all Glide disk
        // caching is enabled.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(requestOptions).into(ivUserImage);

        // An empty nickname falls back to the fixed text 全民展演. The nickname must not be null,
        // because equals is called on it.
        if (list.get(position).getUser().getNickname().equals("")){
            tvUserName.setText("全民展演");
        }else {
            tvUserName.setText(list.get(position).getUser().getNickname());
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
