/*
 * Binds one row of a list of NewGroupListBean entries. It shows the formatted time, thumbnail,
 * like icon and counts, a price only for items on sale, and a caption where highlighted @mentions
 * come before the title. init(position) looks up the child views, then reads the entry at that
 * position from the list the adapter passed in. Like and share taps go to the child-click listener
 * and row taps to the item-click listener, all with the bound position.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class NewUserDailyRecordsViewHolder extends BaseViewHolder {

    private TextView tvContent, tvTime, tvGoodsCount, tvSeeCount, tvMoney;
    private XCRoundRectImageView ivImage;
    private ImageView ivGoods;
    private LinearLayout llDianZan, llShare;

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * This is the adapter's own list; the mention loop below edits nicknames inside its beans.
     */
    private List<NewGroupListBean.DataBeanX.DataBean> list;

    public NewUserDailyRecordsViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<NewGroupListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // Views are found on each bind, so nothing needs to be cached from an earlier call.
        tvContent = itemView.findViewById(R.id.tvContent);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTime = itemView.findViewById(R.id.tvTime);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        tvMoney = itemView.findViewById(R.id.tvMoney);

        // If strToStr1 throws ParseException, the trace is printed and the time text from the
        // row's earlier bind remains.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The same placeholder image covers both loading and failure, and DiskCacheStrategy.ALL
        // caches both the source and the decoded image.
        RequestOptions requestOptions1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(requestOptions1).into(ivImage);

        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        // The price shows only when is_sale is true. Double.valueOf followed by "%.2f" gives two
        // decimals, e.g. 12.5 becomes "￥12.50". String.format uses the default locale, so the
        // decimal mark follows it. If the price is text Double.valueOf cannot parse,
        // NumberFormatException leaves init uncaught.
        if (list.get(position).isIs_sale()) {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(list.get(position).getPrice())));
        } else {
            tvMoney.setVisibility(View.GONE);
        }

        // The counts are joined with "" so setText gets text rather than a number.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");


        // Null or empty mentions show only the title; a non-empty list ensures the builder ends
        // with a comma for deleteCharAt.
        if (list.get(position).getAt_arr() != null &&  list.get(position).getAt_arr().size() !=0) {
            StringBuffer str = new StringBuffer();
            String nickName = "";
            for (int i = 0; i < list.get(position).getAt_arr().size(); i++) {
                // The "@" prefix is added once and stored in the bean, so rebinding the same entry
                // leaves the name unchanged.
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getAt_arr().get(i).setNickname("@" + list.get(position).getAt_arr().get(i).getNickname());
                }
                str.append(list.get(position).getAt_arr().get(i).getNickname() + ",");
            }
            // For mentions "Ann" and "@Bo" the builder holds "@Ann,@Bo," and dropping the last
            // character yields "@Ann,@Bo".
            nickName = str.deleteCharAt(str.length() - 1).toString();
            String string = nickName + " " + list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(string);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Only the mention block is coloured: in "@Ann,@Bo Title" the span covers indices 0 to
            // 8, exclusive at both ends, leaving the space and title uncoloured.
            spannableString.setSpan(getBlueSpan(), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(list.get(position).getTitle());
        }



        // Each bind installs fresh listeners that capture this call's position and report it on
        // tap.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

    /**
     * Builds a new foreground span each call, coloured with stage_blue resolved through the
     * activity.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
