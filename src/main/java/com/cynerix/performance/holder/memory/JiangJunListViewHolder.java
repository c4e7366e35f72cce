/*
 * Binds one entry of a JiangJunDetailListBean feed: init loads the author's avatar and a
 * decoration background with Glide, fills the name, title and description text, and shows one
 * image from the entry's content. The decorate source and its height come from the constructor and
 * are the same for every row, while all other data is read from the shared list at the given
 * position. Taps on the avatar and on the content image both go to the OnChildClickListener,
 * together with the tapped view and the position.
 */
package com.cynerix.performance.holder.memory;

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
import com.cynerix.performance.bean.memory.JiangJunDetailListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class JiangJunListViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvName, tvTitle, tvDesc;
    private XCRoundRectImageView ivImage;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<JiangJunDetailListBean.DataBeanX.DataBean> list;
    private String decorate;
    private int decorate_height;
    private ImageView ivBg;

    /**
     * decorate is the image source loaded into ivBg on every bind, and decorate_height is applied
     * as that view's minimum height in pixels.
     */
    public JiangJunListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<JiangJunDetailListBean.DataBeanX.DataBean> list, String decorate,int decorate_height) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
        this.decorate=decorate;
        this.decorate_height=decorate_height;
    }

    @Override
    public void init(final int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        ivBg=itemView.findViewById(R.id.ivBg);

        // The default head image is shown while loading and on failure, and DiskCacheStrategy.ALL
        // keeps both the downloaded data and the transformed result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getAvatar()).apply(options).into(ivAvatar);

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The background request uses the same default head image as its placeholder and error
        // drawable.
        Glide.with(activity).load(decorate).apply(options1).into(ivBg);
        // The minimum height keeps the background area at least decorate_height tall even before
        // the image arrives or when it fails to load.
        ivBg.setMinimumHeight(decorate_height);

        tvName.setText(list.get(position).getName());
        tvTitle.setText(list.get(position).getTitle());
        // An empty description sets tvDesc to GONE so it takes no space; equals is called on the
        // value, so getDesc must not return null.
        if (list.get(position).getDesc().equals("")) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(list.get(position).getDesc());
        }
        // Only the first entry from the content list is shown. When the list is empty, ivImage is
        // cleared so it does not keep whatever it showed before.
        List<String> listStr = Mutils.getListStr(list.get(position).getContent());
        if (listStr.size() != 0) {
            Glide.with(activity).load(listStr.get(0)).into(ivImage);
        } else {
            Glide.with(activity).clear(ivImage);
        }
        // Both child listeners pass the view itself, so one OnChildClickListener can tell avatar
        // taps from image taps by comparing the view.
        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAvatar, position);
            }
        });

        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
    }
}
