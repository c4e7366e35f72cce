/*
 * Binds one contact row from a shared list. It shows the user's avatar loaded with Glide and the
 * user's nickname, or a fixed label when the nickname is empty. A tap goes to the adapter's
 * OnItemClickListener with the row position.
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
import com.cynerix.performance.bean.memory.SelectContactsBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class SelectContactsViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<SelectContactsBean.DataBeanX.DataBean> list;
    private View itemView;

    private NiceImageView ivUserAvatar;
    private TextView tvUserName;
    private ImageView ivImage;

    public SelectContactsViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<SelectContactsBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivUserAvatar = (NiceImageView) itemView.findViewById(R.id.ivUserAvatar);
        tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
        ivImage = (ImageView) itemView.findViewById(R.id.ivImage);

        // The default head image serves as the placeholder while loading and as the image after a
        // failed load. DiskCacheStrategy.ALL caches both the source and the resized image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Each entry must carry a non-null user, since getUser() is dereferenced here and again
        // for the nickname.
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivUserAvatar);

        // equals is called on the nickname, so it must be non-null. Only the exact empty string
        // switches to the fixed label; a nickname of spaces is shown as it is.
        if (list.get(position).getUser().getNickname().equals("")) {
            tvUserName.setText("全民展演");
        } else {
            tvUserName.setText(list.get(position).getUser().getNickname());
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Forwards the position captured at bind time.
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
