/*
 * Binds a text-plus-three-images post from the shared list: title, site name, support and view
 * counts, the support icon, and a nested three-column grid of the item's thumbnails. A tap on any
 * grid image ignores which image was hit. It checks the network and the stored token, then opens
 * either the login screen or the post's detail page directly. A tap anywhere else on the row goes
 * to the adapter's item listener, while share and llDianZan go to the child listener.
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

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.TypeThreeAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.boilingPoint.BoilingPointDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.List;

/**
 * 沸点列表-文字+三张图片
 */
public class TypeTextImgThreeViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<BoilingPointBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvContent;
    private TextView tvName;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llDianZan;
    private RecyclerView recyclerView;
    /**
     * Recreated on every bind with the current item's thumbnails, so no grid state carries over
     * between rows.
     */
    private TypeThreeAdapter typeThreeAdapter;

    public TypeTextImgThreeViewHolder(Activity activity, View itemView, List<BoilingPointBean.DataBeanX.DataBean> list,
                                      BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;

    }

    @Override
    public void init(final int position) {
        // Views are looked up on every bind.
        recyclerView = itemView.findViewById(R.id.recyclerView);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvName = itemView.findViewById(R.id.tvName);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);

        tvContent.setText(list.get(position).getTitle());
        tvName.setText(list.get(position).getSite_name());


        // Concatenating with "" keeps setText from reading the counts as resource IDs.
        tvGoodsCount.setText(list.get(position).getSupports() + "");
        tvSeeCount.setText(list.get(position).getView() + "");

        // Both branches set the icon so a recycled row never keeps the previous item's support
        // state.
        if (list.get(position).isIs_support()) {
            ivGoods.setImageResource(R.mipmap.yidainzhan);

        } else {
            ivGoods.setImageResource(R.mipmap.weidianzan);

        }

        // Three columns, so a post with six thumbnails lays out as two rows of three.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(manager);
        typeThreeAdapter = new TypeThreeAdapter(activity, list.get(position).getThumbs());
        recyclerView.setAdapter(typeThreeAdapter);
        // Turning nested scrolling off keeps the inner grid from taking part in nested scrolling
        // with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        // The tapped image's index mposition is not used; every image opens the same post, chosen
        // by the outer position captured at bind time.
        typeThreeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int mposition) {

                // Without a network only a toast is shown and no screen opens.
                if (Mutils.isNetworkAvailable()) {
                    // The token is read from SpUtil with "" as the default, so a missing token and
                    // an empty one both lead to LoginActivity.
                    String token = SpUtil.getInstance(activity).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // The detail URL is UrlConfig.consultDetail with the post id appended, and
                        // the id is also sent as its own extra.
                        String url = UrlConfig.consultDetail + list.get(position).getId();
                        Intent intent = new Intent(activity, BoilingPointDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("id", list.get(position).getId());
                        activity.startActivity(intent);
                    }
                } else {
                    ToastUtils.show(activity.getResources().getString(R.string.no_network));
                }


            }
        });
        // Unlike the image grid, a row tap leaves the handling to the adapter's item listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);

            }
        });
        // Passing the clicked view lets the shared child listener tell share from llDianZan.
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
    }
}
