/*
 * Binds one artist entry into a list row. init(position) looks up the row's views in itemView,
 * then fills the avatar, nickname, artist badge and intro from the user of list.get(position).
 * Taps on tvHome are routed to the child-click listener along with that position. The list is held
 * by reference from the constructor, so position must be a valid index into it whenever init runs.
 */
package com.cynerix.performance.holder.device;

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
import com.cynerix.performance.bean.device.MoreArtistBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class MoreArtistViewHolder extends BaseViewHolder {

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private Activity activity;

    /**
     * The caller's list object, read by index on every bind and not copied here.
     */
    private List<MoreArtistBean.DataBeanX.DataBean> list;

    private NiceImageView ivAvatar;
    private TextView tvName;
    private ImageView ivState;
    private TextView tvHome;
    private TextView tvDesc;

    public MoreArtistViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener,
                                List<MoreArtistBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        ivState = itemView.findViewById(R.id.ivState);
        tvHome = itemView.findViewById(R.id.tvHome);
        tvDesc = itemView.findViewById(R.id.tvDesc);

        // The placeholder shows while the avatar loads and the error image replaces it if loading
        // fails; ALL keeps both the source data and the decoded result in the disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        tvName.setText(list.get(position).getUser().getNickname());

        if (list.get(position).getUser().isIs_auth_artist()) { //是否艺术家
            // Both branches set visibility, so the badge's state always comes from the current
            // entry; GONE rather than INVISIBLE lets non-artist rows reserve no space for it.
            ivState.setVisibility(View.VISIBLE);
            Glide.with(activity).load(list.get(position).getUser().getAuth_artist_icon()).into(ivState);
        } else {
            ivState.setVisibility(View.GONE);
        }
        tvDesc.setText(list.get(position).getUser().getIntro());

        // Each bind installs a new listener that replaces any earlier one, and the click reports
        // tvHome with the position captured at this bind.
        tvHome.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvHome, position);
            }
        });

    }
}
