/*
 * Binds one text-only feed entry into a row with the publisher's avatar, name and follow button, a
 * title and a description, an optional tab, a formatted time, and like and view counts. The
 * constructor just stores the activity, the row view, the two callbacks and the list.
 * init(position) must run before use, since it looks up every child view and sets every listener.
 * The row does no navigation of its own: a row tap goes to the item callback, and like, follow and
 * share taps go to the child callback, each with the bound position.
 */
package com.cynerix.performance.holder.find;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 文字展示
 */
public class TypeTextViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvFollow;
    private TextView tvContent;
    private TextView tvDesc;
    private TextView tvTab;
    private TextView tvTime;
    private TextView tvGoodsCount,tvSeeCount;
    private ImageView ivGoods;
    private LinearLayout llDianZan, llShare;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Only the reference is kept, so each init reads the entry at position from the caller's list,
     * and the index must be in range.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    public TypeTextViewHolder(Activity activity, View itemView,
                              BaseAdapter.OnItemClickListener onItemClickListener,
                              BaseAdapter.OnChildClickListener onChildClickListener,
                              List<FindBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // The lookups repeat on every bind, so the fields always refer to this row's children
        // after init.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        tvTab = itemView.findViewById(R.id.tvTab);
        tvTime = itemView.findViewById(R.id.tvTime);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);

        // A missing or failing avatar URL falls back to the default head image for both the
        // loading and the error state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getOrganization().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getOrganization().getName());
        // Both branches restyle background, text and colour, so nothing from the other follow
        // state survives when a view is recycled.
        if (list.get(position).isIs_follow()) {
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.colorMain));
        }
        tvContent.setText(list.get(position).getTitle());
        // The description goes into its own text view under the title.
        tvDesc.setText(list.get(position).getDesc());

        // The constant-first equals means a null type simply hides the tab. GONE rather than
        // INVISIBLE lets the layout close the gap.
        if ("race".equals(list.get(position).getType())) {
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setBackgroundResource(R.drawable.follow_tab);
            tvTab.setText("展演");
            tvTab.setTextColor(activity.getResources().getColor(R.color.colorMain));
        } else {
            tvTab.setVisibility(View.GONE);
        }
        // A date that fails to parse only prints a stack trace, and tvTime is left unchanged.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (list.get(position).isIs_like()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // The empty-string concatenation makes each count a CharSequence before it reaches
        // setText.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");

        // The listeners capture the position passed to this init call, and setting them again on
        // each bind replaces the previous ones.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // All three child views report to one callback, which receives the tapped view so it can
        // tell like, follow and share apart.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow, position);
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
    }
}
