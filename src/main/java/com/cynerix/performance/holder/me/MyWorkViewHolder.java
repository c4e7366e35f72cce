/*
 * Binds one work submission into a list row: the poster's avatar, the cover thumbnail, the display
 * name, the formatted creation time and the title. The constructor keeps the activity, the row
 * view, both click callbacks and the adapter's list. Each time a row is bound, init looks up the
 * child views and fills them from the entry at the given position. Taps on the delete area and on
 * the whole row go back to the adapter's callbacks with that position, so the adapter decides what
 * each tap does.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MyWorkViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * The adapter's backing list, held by reference and read by index in init, so each bind sees
     * the list as it is at that moment.
     */
    private List<MyWorkListBean.DataBeanX.DataBean> list;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private LinearLayout llDelete;
    private TextView tvTitle;
    private XCRoundRectImageView ivImage;

    public MyWorkViewHolder(Activity activity,
                            View itemView,
                            BaseAdapter.OnItemClickListener onItemClickListener,
                            BaseAdapter.OnChildClickListener onChildClickListener,
                            List<MyWorkListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // Views are looked up on every bind rather than once in the constructor, so none of these
        // fields is set until init has run.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        llDelete = itemView.findViewById(R.id.llDelete);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivImage = itemView.findViewById(R.id.ivImage);

        // The cover image uses options with the generic placeholder, and the avatar uses options1
        // with the default head image. In both, that image shows while loading and again if the
        // load fails, and DiskCacheStrategy.ALL keeps both the original and the resized image on
        // disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options1).into(ivAvatar);

        // An empty nickname falls back to a fixed display name so the name line is never blank;
        // equals is called on the nickname itself, so it must be non-null here.
        if (list.get(position).getUser().getNickname().equals("")) {
            tvName.setText("全民展演");
        } else {
            tvName.setText(list.get(position).getUser().getNickname());
        }
        // Mutils.strToStr1 can throw ParseException; when it does, the exception is only printed
        // and tvTime keeps its old text, which on a recycled row is the previous entry's time.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()) + "投稿");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvTitle.setText(list.get(position).getTitle());

        list.get(position).getWork_type();
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);

        // The position captured here is the one passed to this init call; rebinding the row
        // replaces the listener with one for the new position.
        llDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDelete, position);

            }
        });


        // Row taps go to the item callback with itemView, kept apart from the delete-area callback
        // above, which receives llDelete.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
