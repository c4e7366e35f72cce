/*
 * Binds one followed user: loads the avatar into a rounded image view and shows the nickname, or a
 * fixed name when the nickname is empty. Taps on the follow button and on the avatar both go to
 * the child-click listener, and each call passes the tapped view and the bound position. The
 * adapter supplies the list and the listeners; init runs on each bind and looks the views up
 * again.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class MyFollowViewHolder extends BaseViewHolder {

    private List<MyFollowBean.DataBeanX.DataBean> list;

    private Activity activity;
    private NiceImageView ivImage;
    private TextView tvName;
    private TextView tvFollow;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * The child listener comes before the item listener in this parameter list, which is the
     * reverse of the order used by MyShowGroupViewHolder, so callers must pass them in this order.
     */
    public MyFollowViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener,
                              BaseAdapter.OnItemClickListener onItemClickListener, List<MyFollowBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;

    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvFollow = itemView.findViewById(R.id.tvFollow);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)        // 设置占位图
                .error(R.mipmap.head_default)              // 设置错误图
                .priority(Priority.HIGH)                // 设置优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);     // 设置缓存
        // The default head image is used both while the avatar loads and when loading fails.
        // getUser() must be non-null for every entry.
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivImage);

        // equals is called on the nickname itself, so the nickname must be non-null. An empty
        // string is replaced by a fixed display name.
        if(list.get(position).getUser().getNickname().equals("")){
            tvName.setText("全民展演");
        }else {
            tvName.setText(list.get(position).getUser().getNickname());
        }

        // The follow button and the avatar share one child listener, and the receiver tells them
        // apart by the view passed in. The position is fixed when the row is bound.
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvFollow,position);
            }
        });

        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivImage,position);
            }
        });


    }

}
