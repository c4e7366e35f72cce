/*
 * Shows SendCircleBean items as text, image or video rows with preview layouts, using the same
 * type codes as SendCircleAdapter. getItemViewType picks the code, and createRelHolder builds the
 * matching holder with the shared list. onBindViewHolder hands that holder its list index.
 */
package com.cynerix.performance.adapter.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.circle.SendCirclePreviewImgViewHolder;
import com.cynerix.performance.holder.circle.SendCirclePreviewTextViewHolder;
import com.cynerix.performance.holder.circle.SendCirclePreviewVideoViewHolder;

import java.util.List;

public class SendCirclePreviewAdapter extends BaseAdapter {

    private Activity activity;
    private List<SendCircleBean> list;
    private int TYPE_TEXT = 1001;
    private int TYPE_IMG = 1002;
    private int TYPE_VIDEO = 1003;
    private SendCirclePreviewTextViewHolder sendCirclePreviewTextViewHolder;
    private SendCirclePreviewImgViewHolder sendCirclePreviewImgViewHolder;
    private SendCirclePreviewVideoViewHolder sendCirclePreviewVideoViewHolder;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the image and video holders receive this listener; the text holder is built without
     * one.
     */
    private OnChildClickListener onChildClickListener;

    public SendCirclePreviewAdapter(Activity activity, List<SendCircleBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Any code other than TYPE_TEXT and TYPE_IMG gets the video holder. This matches
        // getItemViewType, which returns TYPE_VIDEO for every unmatched type.
        if (viewType == TYPE_TEXT) {
            sendCirclePreviewTextViewHolder = new SendCirclePreviewTextViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_send_circle_preview_text, parent, false), list);
            return sendCirclePreviewTextViewHolder;
        } else if (viewType == TYPE_IMG) {
            // The child listener is captured here, so setOnChildClickListener has to come before
            // rows are created; a later call leaves existing image and video holders with the
            // earlier value.
            sendCirclePreviewImgViewHolder = new SendCirclePreviewImgViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_send_circle_preview_img, parent, false), list, onChildClickListener);
            return sendCirclePreviewImgViewHolder;
        } else {
            sendCirclePreviewVideoViewHolder = new SendCirclePreviewVideoViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_send_circle_preview_video, parent, false), list, onChildClickListener);
            return sendCirclePreviewVideoViewHolder;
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
        // The type is compared with equals on the bean's value, so a null type throws
        // NullPointerException. Both "video" and "audio" give TYPE_VIDEO.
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
        // Shifts the position back by mHeadViews.size(), e.g. position 2 with two entries in
        // mHeadViews binds list item 0.
        holder.init(position - mHeadViews.size());
    }
}
