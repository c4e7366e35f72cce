/*
 * Binds one tile of a work list: an image sized from the entry's stored width and height, the
 * title, a price only for items on sale, the formatted time, the like icon and the like and view
 * counts. init(position) looks up the child views and reads the entry at that position from the
 * adapter's list. Row taps go to the item-click listener and taps on the like area go to the
 * child-click listener, both with the bound position.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class NewUserWorkViewHolder extends BaseViewHolder {

    private TextView tvMoney, tvTime, tvSupportCount, tvSeeCount, tvTitle;
    private XCRoundRectImageView ivImage;
    private LinearLayout llSupport;
    private ImageView ivSupport;

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private List<NewWorkListBean.DataBeanX.DataBean> list;

    public NewUserWorkViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<NewWorkListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // Views are looked up afresh on every bind.
        ivImage = itemView.findViewById(R.id.ivImage);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvTime = itemView.findViewById(R.id.tvTime);
        llSupport = itemView.findViewById(R.id.llSupport);
        ivSupport = itemView.findViewById(R.id.ivSupport);
        tvSupportCount = itemView.findViewById(R.id.tvSupportCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        tvTitle = itemView.findViewById(R.id.tvTitle);

        // The entry's width and height go to setInitSize before the image request starts. The
        // Glide load that follows applies no placeholder or cache options.
        ivImage.setInitSize(list.get(position).getWidth(), list.get(position).getHeight());
        Glide.with(activity).load(list.get(position).getThumb()).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());

        // The price appears only when is_sale is true, formatted to two places in the default
        // locale, e.g. 8 becomes "￥8.00". Text Double.valueOf cannot parse throws
        // NumberFormatException out of init.
        if (list.get(position).isIs_sale()) {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(list.get(position).getPrice())));
        } else {
            tvMoney.setVisibility(View.GONE);
        }

        // On ParseException, only the trace is printed and tvTime keeps its earlier text.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The like icon is set in both branches so a recycled tile never keeps the previous state.
        if (list.get(position).isIs_likes()) {
            ivSupport.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivSupport.setImageResource(R.mipmap.information_praise_un);
        }
        tvSupportCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");


        // Both listeners capture the position given to this bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        llSupport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llSupport, position);
            }
        });
    }
}
