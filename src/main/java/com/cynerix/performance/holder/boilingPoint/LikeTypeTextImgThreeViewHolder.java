/*
 * Binds a feed row like the single-image one but lays the entry's thumbnails out in a three-column
 * grid inside the row. init looks up the child views and fills the site logo and name, time,
 * title, counts and like icon from the entry at the given index. It then builds a fresh grid
 * adapter over that entry's thumbnails. Tapping any grid cell opens the entry's detail screen
 * directly after a network check and a login check. The row, share, like and follow views report
 * the index to the listeners passed to the constructor.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.LikeTypeThreeAdapter;
import com.cynerix.performance.bean.boilingPoint.FollowLikeBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.boilingPoint.BoilingPointDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class LikeTypeTextImgThreeViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<FollowLikeBean.DataBeanX.DataBean>list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvFollow;
    private RecyclerView recyclerView;
    private TextView tvContent;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llDianZan;
    /**
     * Replaced with a new adapter on each init call, so it always shows the thumbnails of the
     * entry bound last.
     */
    private LikeTypeThreeAdapter typeThreeAdapter;
    public LikeTypeTextImgThreeViewHolder(Activity activity, View itemView, List<FollowLikeBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener){
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
    }
    @Override
    public void init(int i) {
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // getSite() must be non-null, since the logo and name are read from it unchecked.
        Glide.with(activity).load(list.get(i).getSite().getLogo()).apply(options).into(ivUserImage);
        tvUserName.setText(list.get(i).getSite().getSite_name());
        tvTime.setText(list.get(i).getCreated_at());
        tvContent.setText(list.get(i).getTitle());
        // Concatenating with "" turns the counts into Strings, so setText shows the numbers rather
        // than looking them up as resource ids.
        tvGoodsCount.setText(list.get(i).getSupports()+"");
        tvSeeCount.setText(list.get(i).getView()+"");
        if(list.get(i).isIs_support()){
            ivGoods.setImageResource(R.mipmap.yidainzhan);
        }else {
            ivGoods.setImageResource(R.mipmap.weidianzan);
        }
        // Three columns: with five thumbnails the grid fills one row of three and a second row of
        // two.
        GridLayoutManager manager = new GridLayoutManager(activity , 3);
        recyclerView.setLayoutManager(manager);
        typeThreeAdapter = new LikeTypeThreeAdapter(activity , list.get(i).getThumbs());
        recyclerView.setAdapter(typeThreeAdapter);
        // With nested scrolling off, the inner grid does not join in the scrolling of the list
        // around it.
        recyclerView.setNestedScrollingEnabled(false);

        // Every cell opens the same detail screen, because the clicked position is ignored and
        // only the row index i is used.
        typeThreeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a network connection only a toast is shown; with one, an empty or absent
                // stored token sends the user to login instead of the detail screen.
                if(Mutils.isNetworkAvailable()){
                    if(SpUtil.getInstance(activity).getString("token" , "").equals("")){
                        Intent intent = new Intent(activity , LoginActivity.class);
                        activity.startActivity(intent);
                    }else {
                        // The detail url is consultDetail with the entry id appended, so id 42
                        // gives that prefix followed by 42; the id is also passed as its own
                        // extra.
                        String url = UrlConfig.consultDetail + list.get(i).getId();
                        Intent intent = new Intent(activity , BoilingPointDetailActivity.class);
                        intent.putExtra("url" , url);
                        intent.putExtra("id" , list.get(i).getId());
                        activity.startActivity(intent);
                    }
                }else {
                    ToastUtils.show(activity.getResources().getString(R.string.no_network));
                }
            }
        });

        // Row and child clicks report the index captured at bind time to the listeners given to
        // the constructor, which must be non-null when a click arrives.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView , i);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare , i);
            }
        });

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan , i);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow , i);
            }
        });
    }
}
