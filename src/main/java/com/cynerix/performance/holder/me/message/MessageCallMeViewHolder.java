/*
 * Binds one @-mention or comment notification into a row: sender avatar and name, message text,
 * time, and either the thumbnail or the comment text of the item it refers to. Two Glide option
 * sets give avatars and thumbnails different placeholders. The reply button reports to
 * OnChildClickListener, and a tap elsewhere on the row reports to OnItemClickListener, both with
 * the row's position.
 */
package com.cynerix.performance.holder.me.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/**
 * @Description 类的描述：消息-@和评论-我的
 */
public class MessageCallMeViewHolder extends BaseViewHolder {
    private View itemView;
    private NiceImageView ivUserImage;
    private Activity activity;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvHuiFu;
    private XCRoundRectImageView ivImage;
    private TextView tvMeContent;
    private List<MessageListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public MessageCallMeViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener,List<MessageListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        //组件绑定区域
        ivUserImage = (NiceImageView)itemView.findViewById(R.id.ivUserImage);
        tvName = (TextView)itemView.findViewById(R.id.tvName);
        tvContent = (TextView)itemView.findViewById(R.id.tvContent);
        tvTime = (TextView)itemView.findViewById(R.id.tvTime);
        tvHuiFu = (TextView)itemView.findViewById(R.id.tvHuiFu);
        ivImage = (XCRoundRectImageView)itemView.findViewById(R.id.ivImage);
        tvMeContent = (TextView)itemView.findViewById(R.id.tvMeContent);
        //默认图设置
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Thumbnail options for the referenced item, while the set above with the default head
        // image is for the sender avatar.
        RequestOptions requestOptions1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //赋值设置
        Glide.with(activity).load(list.get(position).getFrom_user().getAvatar()).apply(requestOptions).into(ivUserImage);
        // An empty nickname falls back to the fixed platform display name.
        if (list.get(position).getFrom_user().getNickname().equals("")){
            tvName.setText("全民展演");
        }else {
            tvName.setText(list.get(position).getFrom_user().getNickname());
        }
        tvContent.setText(list.get(position).getContent());
        // A ParseException is only logged, leaving tvTime with the text the recycled row last had.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only two cases change visibility: no thumb but a comment shows the comment text, and a
        // thumb but no comment shows the image. When both are empty or both are filled, neither
        // branch runs, and ivImage and tvMeContent keep the state from the layout or the previous
        // binding; for example, a row that last showed a comment keeps showing that old comment
        // text.
        if (list.get(position).getExtra().getThumb().equals("") && !list.get(position).getExtra().getComment().equals("")){
            ivImage.setVisibility(View.GONE);
            tvMeContent.setVisibility(View.VISIBLE);
            tvMeContent.setText(list.get(position).getExtra().getComment());
        }
        if (!list.get(position).getExtra().getThumb().equals("") && list.get(position).getExtra().getComment().equals("")){
            ivImage.setVisibility(View.VISIBLE);
            tvMeContent.setVisibility(View.GONE);
            Glide.with(activity).load(list.get(position).getExtra().getThumb()).apply(requestOptions1).into(ivImage);
        }
        //点击监听区域
        tvHuiFu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvHuiFu,position);
            }
        });
        // A tap on the clickable tvHuiFu is handled by its own listener, so this row-wide listener
        // receives taps on the rest of the row.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
