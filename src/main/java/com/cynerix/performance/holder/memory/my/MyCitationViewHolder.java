/*
 * Binds one award entry into a list row: a date text, a remote image loaded with Glide, an
 * activity title, a work title and a more button. The adapter supplies the row view, item and
 * child callbacks and the entry list, then calls init with an index. init fills the views from
 * that entry and routes row clicks to the item callback and more-button clicks to the child
 * callback, both with the bound index.
 */
package com.cynerix.performance.holder.memory.my;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/*
 * 我的--我的奖项
 * */
public class MyCitationViewHolder extends BaseViewHolder {

    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvWorkTitle;
    private TextView tvTime;
    private ImageView llMore;

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<NewPrizeListBean.DataBeanX.DataBean> list;

    public MyCitationViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<NewPrizeListBean.DataBeanX.DataBean> list) {
        super(itemView);

        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);
        llMore = itemView.findViewById(R.id.llMore);

        tvTime.setText(list.get(position).getAct_at());

        // Placeholder and error use the same drawable, so the row shows it while loading and also
        // when the load fails; DiskCacheStrategy.ALL keeps both the source and the transformed
        // image in the disk cache.
        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.zhanweitu).
                error(R.mipmap.zhanweitu).
                priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(activity) ties the request to that activity's lifecycle, so the load is
        // cleared when the activity is destroyed.
        Glide.with(activity).
                load(list.get(position).getHonor_front()).
                apply(options).
                into(ivImage);

        tvTitle.setText(list.get(position).getAct_title());
        tvWorkTitle.setText(list.get(position).getWork_title());

        // The more button appears only for entries whose is_self_add flag is true; for the others
        // it is GONE, so the listener set below still exists but cannot be tapped.
        if (list.get(position).isIs_self_add()){
            llMore.setVisibility(View.VISIBLE);
        }else{
            llMore.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Row taps go to the item callback and more taps to the child callback, each with
                // the position captured when init ran.
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        llMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llMore, position);
            }
        });
    }
}
