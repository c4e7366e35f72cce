/*
 * Shows a list of ContentBean blocks and picks one of three row layouts from each block's type
 * string. getItemViewType maps the type to a code, and createRelHolder builds the text, image or
 * video holder for that code, giving it the shared list. onBindViewHolder then passes the holder
 * its list index. No listeners are stored, and every listener setter here does nothing.
 */
package com.cynerix.performance.adapter.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.circle.CircleDetailImageViewHolder;
import com.cynerix.performance.holder.circle.CircleDetailTextViewHolder;
import com.cynerix.performance.holder.circle.CircleDetailVideoViewHolder;

import java.util.List;

public class CircleDetailAdapter extends BaseAdapter {
    private Activity activity;
    private List<CircleDetailBean.DataBean.ContentBean> list;
    /**
     * These are the view-type codes. createRelHolder compares only against TYPE_TEXT and
     * TYPE_IMAGE, so any other code, TYPE_VIDEO included, gets a video holder.
     */
    private int TYPE_TEXT = 1000;
    private int TYPE_IMAGE = 2000;
    private int TYPE_VIDEO = 3000;

    /**
     * Each holder field refers only to the most recently created holder of its kind and is
     * overwritten on every createRelHolder call of that kind.
     */
    private CircleDetailTextViewHolder circleDetailTextViewHolder;
    private CircleDetailImageViewHolder circleDetailImageViewHolder;
    private CircleDetailVideoViewHolder circleDetailVideoViewHolder;

    public CircleDetailAdapter(Activity activity, List<CircleDetailBean.DataBean.ContentBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            circleDetailTextViewHolder = new CircleDetailTextViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_cicle_type_text, parent, false), list);
            return circleDetailTextViewHolder;
        } else if (viewType == TYPE_IMAGE) {
            circleDetailImageViewHolder = new CircleDetailImageViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_cicle_type_image, parent, false), list);
            return circleDetailImageViewHolder;
        } else {
            circleDetailVideoViewHolder = new CircleDetailVideoViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_cicle_type_video, parent, false), list);
            return circleDetailVideoViewHolder;
        }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public int getItemViewType(int position) {
        String type = list.get(position).getType();
        switch (type) {
            case "text":
                return TYPE_TEXT;
            case "image":
                return TYPE_IMAGE;
            case "video":
                return TYPE_VIDEO;
        }
        // An unrecognised type returns the position itself, e.g. type "link" at position 5 yields
        // 5, which matches neither compared code, so createRelHolder builds a video holder. A null
        // type makes the string switch throw NullPointerException.
        return position;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
