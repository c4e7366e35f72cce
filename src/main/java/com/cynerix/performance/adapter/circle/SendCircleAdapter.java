/*
 * Lists SendCircleBean items as text, image or video rows. getItemViewType picks a code from each
 * bean's type string. createRelHolder inflates the matching layout and gives the holder the
 * child-click listener and the shared list. onBindViewHolder passes the list index, and the holder
 * reads its bean from the list.
 */
package com.cynerix.performance.adapter.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.circle.SendCircleImgViewHolder;
import com.cynerix.performance.holder.circle.SendCircleTextViewHolder;
import com.cynerix.performance.holder.circle.SendCircleVideoViewHolder;

import java.util.List;

public class SendCircleAdapter extends BaseAdapter {

    private Activity activity;
    private List<SendCircleBean> list;
    /**
     * The three codes must differ from one another. SendCirclePreviewAdapter uses the same three
     * values for the same type strings.
     */
    private int TYPE_TEXT = 1001;
    private int TYPE_IMG = 1002;
    private int TYPE_VIDEO = 1003;
    private SendCircleTextViewHolder sendCircleTextViewHolder;
    private SendCircleImgViewHolder sendCircleImgViewHolder;
    private SendCircleVideoViewHolder sendCircleVideoViewHolder;
    private OnChildClickListener onChildClickListener;

    public SendCircleAdapter(Activity activity, List<SendCircleBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            // onChildClickListener is read at creation time, so setOnChildClickListener must run
            // before the first rows are built for them to receive it.
            sendCircleTextViewHolder = new SendCircleTextViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_send_circle_text, parent, false), onChildClickListener, list);
            return sendCircleTextViewHolder;
        } else if (viewType == TYPE_IMG) {
            sendCircleImgViewHolder = new SendCircleImgViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_send_circle_img, parent, false), onChildClickListener, list);
            return sendCircleImgViewHolder;
        } else {
            sendCircleVideoViewHolder = new SendCircleVideoViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_send_circle_video, parent, false), onChildClickListener, list);
            return sendCircleVideoViewHolder;
        }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public int getItemViewType(int position) {
        // Only "text" and "image" are tested, so every other type, "video" included, falls through
        // to TYPE_VIDEO. A null type throws NullPointerException because equals is called on it.
        if (list.get(position).getType().equals("text")) {
            return TYPE_TEXT;
        } else if (list.get(position).getType().equals("image")) {
            return TYPE_IMG;
        }
        return TYPE_VIDEO;

    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a list index by removing mHeadViews.size() leading
        // positions.
        holder.init(position - mHeadViews.size());
    }
}
