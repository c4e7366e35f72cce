/*
 * Binds a text-only post from the shared list into a row: title, site name, support count, view
 * count and the support icon chosen by isIs_support(). A tap on the row goes to the item listener,
 * and taps on share and llDianZan go to the child listener with the tapped view. Every callback
 * carries the position captured when the row was bound.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/**
 * 沸点列表-纯文字
 */
public class TypeTextViewHolder extends BaseViewHolder {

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

    /**
     * Only stores its arguments; views are looked up on each init call.
     */
    public TypeTextViewHolder(Activity activity, View itemView, List<BoilingPointBean.DataBeanX.DataBean> list,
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
        // Views are looked up again on every bind rather than cached.
        tvContent = itemView.findViewById(R.id.tvContent);
        tvName = itemView.findViewById(R.id.tvName);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);

        tvContent.setText(list.get(position).getTitle());
        tvName.setText(list.get(position).getSite_name());


        // Empty-string concatenation makes Strings, so setText never takes the counts as resource
        // IDs.
        tvGoodsCount.setText(list.get(position).getSupports() + "");
        tvSeeCount.setText(list.get(position).getView() + "");

        // Both branches set the icon so a recycled row never shows the previous post's state: true
        // gives yidainzhan, false weidianzan.
        if (list.get(position).isIs_support()) {
            ivGoods.setImageResource(R.mipmap.yidainzhan);

        } else {
            ivGoods.setImageResource(R.mipmap.weidianzan);

        }
        // position is final and captured here, so the callbacks report the index as of the last
        // bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);

            }
        });
        // The clicked view is passed so one child listener can tell share from llDianZan.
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
