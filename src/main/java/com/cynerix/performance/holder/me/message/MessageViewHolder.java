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
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/**
 * @Description 类的描述：消息
 */
public class MessageViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvCount;
    private List<V2TIMConversation> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public MessageViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<V2TIMConversation> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void init(final int position) {
        //组件
        ivAvatar = (NiceImageView)itemView.findViewById(R.id.ivAvatar);
        // Views are looked up again on every bind rather than cached in the constructor.
        tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
        tvContent = (TextView)itemView.findViewById(R.id.tvContent);
        tvTime = (TextView)itemView.findViewById(R.id.tvTime);
        tvCount = (TextView)itemView.findViewById(R.id.tvCount);
        //默认图
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //赋值区域
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(requestOptions).into(ivAvatar);
        tvTitle.setText(list.get(position).getShowName());

        //最后一条信息数据区域
        if (list.get(position).getLastMessage() == null){
            // Conversations without a last message show a fixed label.
            tvContent.setText("展演消息");
        }else if (list.get(position).getLastMessage().getElemType() == 1){//文字
            // Element types follow the IM SDK codes: 1 text, 3 image, 4 sound, 5 video. Any other
            // type sets nothing, so tvContent keeps the text from this view's previous binding.
            tvContent.setText(list.get(position).getLastMessage().getTextElem().getText());
        }else if (list.get(position).getLastMessage().getElemType() == 3){//图片
            tvContent.setText("图片消息");
        }else if (list.get(position).getLastMessage().getElemType() == 5){//视频
            tvContent.setText("视频消息");
        }else if (list.get(position).getLastMessage().getElemType() == 4){//语音
            tvContent.setText("语音消息");
        }

        if (list.get(position).getLastMessage() == null){
            // Without a last message, a fixed time string is shown instead of a formatted
            // timestamp.
            tvTime.setText("11:23");
        }else {
            // The message timestamp is in seconds and the formatter takes milliseconds. The 1000L
            // keeps the product in long arithmetic, for example 90 becomes 90000.
            tvTime.setText(Mutils.stampToDate11(list.get(position).getLastMessage().getTimestamp()*1000L));
        }

        //未读消息数量显示
        if (list.get(position).getUnreadCount()==0){
            // The badge is hidden when there are no unread messages.
            tvCount.setVisibility(View.GONE);
        }else {
            tvCount.setVisibility(View.VISIBLE);
            int unreadCount = list.get(position).getUnreadCount();
            // Concatenating with "" passes a String. setText(int) would instead treat the count as
            // a string resource id and fail to find it.
            tvCount.setText(""+unreadCount);
        }

        //item点击监听
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the whole row is clickable here; onChildClickListener is stored but never
                // called in this holder.
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }
}
