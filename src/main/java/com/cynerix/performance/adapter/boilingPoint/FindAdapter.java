/*
 * Feeds a mixed list of posts into BaseAdapter, choosing one of five row layouts per item.
 * getItemViewType maps each bean to a type code, createRelHolder turns that code into the matching
 * inflated holder, and onBindViewHolder hands the header-adjusted index to the holder. The click
 * listeners are stored by their setters and reach holders only when those holders are created, so
 * they must be set before rows are first built. A null or empty list yields one no-data
 * placeholder row.
 */
package com.cynerix.performance.adapter.boilingPoint;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.boilingPoint.TypeTextImgOneViewHolder;
import com.cynerix.performance.holder.boilingPoint.TypeTextImgThreeViewHolder;
import com.cynerix.performance.holder.boilingPoint.TypeTextViewHolder;
import com.cynerix.performance.holder.boilingPoint.TypeTopViewHolder;
import com.cynerix.performance.holder.boilingPoint.TypeVideoViewHolder;

import java.util.List;

public class FindAdapter extends BaseAdapter {

    private OnItemClickListener onItemClickListener;
    /**
     * These type codes are read by both getItemViewType and createRelHolder, so changing a value
     * here changes both sides together.
     */
    private int TYPE_TOP = 1001;
    private int TYPE_TEXT = 1002;
    private int TYPE_TEXT_IMG_ONE = 1003;
    private int TYPE_TEXT_IMG_THREE = 1004;
    private int TYPE_TEXT_VIDEO = 1005;
    /**
     * Each holder field keeps only the last holder of its kind; a new creation overwrites it.
     */
    private TypeTopViewHolder typeTopViewHolder;
    private TypeTextViewHolder typeTextViewHolder;
    private TypeTextImgOneViewHolder typeTextImgOneViewHolder;
    private TypeTextImgThreeViewHolder typeTextImgThreeViewHolder;
    private TypeVideoViewHolder typeVideoViewHolder;
    private Activity activity;
    private List<BoilingPointBean.DataBeanX.DataBean> list;
    private OnChildClickListener onChildClickListener;

    public FindAdapter(Activity activity, List<BoilingPointBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // A null or empty list always gets the placeholder, whatever viewType was passed.
        if (list != null && list.size() != 0) {

            if (viewType == TYPE_TOP) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_type_top, parent, false);
                typeTopViewHolder = new TypeTopViewHolder(activity, view, list, onItemClickListener);
                return typeTopViewHolder;
            } else if (viewType == TYPE_TEXT) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_type_text, parent, false);
                typeTextViewHolder = new TypeTextViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
                return typeTextViewHolder;

            } else if (viewType == TYPE_TEXT_IMG_ONE) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_type_text_img_one, parent, false);
                typeTextImgOneViewHolder = new TypeTextImgOneViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
                return typeTextImgOneViewHolder;

            } else if (viewType == TYPE_TEXT_IMG_THREE) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_type_text_img_three, parent, false);
                typeTextImgThreeViewHolder = new TypeTextImgThreeViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
                return typeTextImgThreeViewHolder;

            } else {

                // Any code not matched above ends up here. That includes TYPE_TEXT_VIDEO and the
                // raw position that getItemViewType returns for an unrecognised type, so those
                // rows use the video layout.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_type_video, parent, false);
                typeVideoViewHolder = new TypeVideoViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
                return typeVideoViewHolder;
            }
        } else {
            // Placeholder row shown when the list is empty
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, inflate, "NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() != 0) {

            // Pinned items take precedence over content type: an item with is_top 1 and type 3
            // gets TYPE_TOP, not TYPE_TEXT_IMG_THREE.
            if (list.get(position).getIs_top() == 1) {
                return TYPE_TOP;
            } else if (list.get(position).getType() == 1) {
                return TYPE_TEXT;
            } else if (list.get(position).getType() == 2) {
                return TYPE_TEXT_IMG_ONE;
            } else if (list.get(position).getType() == 3) {
                return TYPE_TEXT_IMG_THREE;
            } else if (list.get(position).getType() == 4) {
                return TYPE_TEXT_VIDEO;
            } else {
                // For a type outside 1 to 4, the position itself is returned. For example, item 7
                // of type 9 reports view type 7, which createRelHolder sends to the video branch.
                return position;
            }
        } else return 1;
    }

    @Override
    public int getRelItemCount() {
        // Uses the same null-or-empty test as createRelHolder, so the single placeholder row lines
        // up with the no-data holder.
        if (list != null && list.size() != 0) {

            return list.size();
        } else return 1;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Stored only; holders created before this call keep whatever listener was set when they
        // were built.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the mHeadViews count to turn the adapter position into a list index; with one
        // header, position 4 binds index 3.
        holder.init(position - mHeadViews.size());
    }
}
