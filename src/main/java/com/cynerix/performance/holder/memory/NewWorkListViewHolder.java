/*
 * Binds one NewWorkListBean item to a work card: image, title, formatted creation time, a top
 * marker, an optional price, the like icon, and the like and view counts. init(position) reads the
 * item from the shared list each time it runs. Taps on llDianZan and ivMore go to the child
 * listener, and other taps on the row go to the item listener, each with the bound position.
 */
package com.cynerix.performance.holder.memory;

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

/****** 作品列表 ***/
public class NewWorkListViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<NewWorkListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvTop;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private ImageView ivMore;
    private TextView tvMoney;

    public NewWorkListViewHolder(Activity activity,
                                 View itemView,
                                 BaseAdapter.OnItemClickListener onItemClickListener,
                                 BaseAdapter.OnChildClickListener onChildClickListener,
                                 List<NewWorkListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvTop = itemView.findViewById(R.id.tvTop);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        ivMore = itemView.findViewById(R.id.ivMore);
        tvMoney = itemView.findViewById(R.id.tvMoney);

        // The item's width and height are handed to the image view before the load starts. Work
        // type 3 then loads the content field, and every other type loads the thumb.
        ivImage.setInitSize(list.get(position).getWidth(), list.get(position).getHeight());
        if (list.get(position).getWork_type() == 3) {
            Glide.with(activity).load(list.get(position).getContent()).into(ivImage);
        } else {
            Glide.with(activity).load(list.get(position).getThumb()).into(ivImage);
        }
        tvTitle.setText(list.get(position).getTitle());
        // On ParseException only the trace is printed, and tvTime keeps whatever text it had.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // tvTop shows only for items whose is_works_top flag is set.
        if (list.get(position).isIs_works_top()) {
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }

        // The price is formatted to two decimals in the default locale. For example, 12.5 becomes
        // "￥12.50" and 3 becomes "￥3.00"; in locales whose decimal separator is a comma, the
        // output uses a comma.
        if (list.get(position).isIs_sale()){
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥"+ String.format("%.2f", Double.valueOf(list.get(position).getPrice())));
        }else{
            tvMoney.setVisibility(View.GONE);
        }

        // The icon reflects isIs_likes only at bind time, so it switches between
        // information_praise_select and information_praise_un only when init runs again with an
        // updated item.
        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        // Both counts are appended to a String, so setText shows them as text; if the getters
        // return ints, setText(int) would instead treat them as resource ids.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");

        // The like area and ivMore pass the tapped view and the position captured here, so one
        // child listener can tell the two actions apart.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });

        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }
}
