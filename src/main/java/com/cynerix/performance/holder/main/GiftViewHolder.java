/*
 * Binds one gift in the gift picker: its name, its thumbnail loaded through Glide, and a price
 * line built from its two credit amounts. The bean's isCheck flag decides the look: a selected
 * gift hides the price and shows the send button on a white rounded background, while an
 * unselected one shows the price with no background. A tap on the row goes to the item click
 * listener, and a tap on the send button goes to the child click listener; both pass the bound
 * position.
 */
package com.cynerix.performance.holder.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.GiftBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class GiftViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<GiftBean.DataBean> list;
    private TextView tvName, tvJiFen, tvZanShang;
    private ImageView ivIcon;
    private LinearLayout itemBg;

    public GiftViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<GiftBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvName = itemView.findViewById(R.id.tvName);
        itemBg = itemView.findViewById(R.id.itemBg);
        tvJiFen = itemView.findViewById(R.id.tvJiFen);
        tvZanShang = itemView.findViewById(R.id.tvZanShang);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvName.setText(list.get(position).getName());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivIcon);
        // Example: getCredit2() = 10 and getCredit1() = 200 gives "10展币/200积分", with credit2
        // listed first.
        tvJiFen.setText(list.get(position).getCredit2() + "展币/" + list.get(position).getCredit1() + "积分");
        // The holder only shows the selection stored in the bean; whatever handles the clicks has
        // to change isCheck and rebind for the look to update.
        if (list.get(position).isCheck()) {
            tvZanShang.setVisibility(View.VISIBLE);
            tvJiFen.setVisibility(View.GONE);
            itemBg.setBackgroundResource(R.drawable.shape_gift_white);
        } else {
            tvZanShang.setVisibility(View.GONE);
            tvJiFen.setVisibility(View.VISIBLE);
            // Resource 0 clears the background, so a recycled cell that was selected loses its
            // white shape.
            itemBg.setBackgroundResource(0);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        tvZanShang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // tvZanShang is visible only on the selected gift, so this listener can only fire
                // for that gift.
                onChildClickListener.onChildClick(tvZanShang, position);
            }
        });
    }

}
