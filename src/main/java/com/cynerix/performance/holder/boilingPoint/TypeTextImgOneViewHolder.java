/*
 * Binds a text-plus-one-image post from the shared list: title, site name, support count, view
 * count and support icon. Only the first entry of getThumbs() is loaded into the rounded image
 * view, and only when that list is non-empty. Row taps go to the item listener, while share and
 * llDianZan taps go to the child listener with the tapped view and the bound position.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * 沸点列表-文字+一张图片
 */
public class TypeTextImgOneViewHolder extends BaseViewHolder {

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
    private XCRoundRectImageView ivImage;

    /**
     * Only stores its arguments; views are looked up on each init call.
     */
    public TypeTextImgOneViewHolder(Activity activity, View itemView, List<BoilingPointBean.DataBeanX.DataBean> list,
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
        // Views are looked up on every bind rather than cached once.
        tvContent = itemView.findViewById(R.id.tvContent);
        tvName = itemView.findViewById(R.id.tvName);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivImage = itemView.findViewById(R.id.ivImage);

        tvContent.setText(list.get(position).getTitle());
        // Guards against a null or empty thumbnail list; in that case Glide is not called and
        // ivImage is left as it was.
        if (list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0) {
            // The same placeholder covers both loading and load failure.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu);
            Glide.with(activity)
                    .load(list.get(position).getThumbs().get(0))
                    .apply(requestOptions)
                    .into(ivImage);
        }
        // Site name comes straight from the item here, unlike the video holder, which reads it
        // through getSite().
        tvName.setText(list.get(position).getSite_name());


        // Empty-string concatenation keeps the numbers from being taken as resource IDs by
        // setText.
        tvGoodsCount.setText(list.get(position).getSupports() + "");
        tvSeeCount.setText(list.get(position).getView() + "");

        // Both branches set the icon so recycled rows never show a stale support state.
        if (list.get(position).isIs_support()) {
            ivGoods.setImageResource(R.mipmap.yidainzhan);

        } else {
            ivGoods.setImageResource(R.mipmap.weidianzan);

        }
        // position is captured at bind time and reported as it stood at the last bind.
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
