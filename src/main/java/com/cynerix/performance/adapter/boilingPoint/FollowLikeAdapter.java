/*
 * Lists posts through BaseAdapter using four layouts chosen by each bean's type field.
 * getItemViewType maps types 1 to 4 onto codes, createRelHolder inflates the matching layout and
 * builds its holder with the shared list and the current listeners, and onBindViewHolder passes
 * the header-adjusted index. There is no placeholder row: an empty list simply reports zero rows.
 */
package com.cynerix.performance.adapter.boilingPoint;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.FollowLikeBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.boilingPoint.LikeTypeTextImgOneViewHolder;
import com.cynerix.performance.holder.boilingPoint.LikeTypeTextImgThreeViewHolder;
import com.cynerix.performance.holder.boilingPoint.LikeTypeTextViewHolder;
import com.cynerix.performance.holder.boilingPoint.LikeTypeVideoViewHolder;

import java.util.List;

public class FollowLikeAdapter extends BaseAdapter {
    private OnItemClickListener onItemClickListener;
    /**
     * getItemViewType and createRelHolder both read these codes, so the two methods agree as long
     * as they use these fields.
     */
    private int TYPE_TEXT = 1002;
    private int TYPE_TEXT_IMG_ONE = 1003;
    private int TYPE_TEXT_IMG_THREE = 1004;
    private int TYPE_TEXT_VIDEO = 1005;

    /**
     * Each holder field keeps only the latest holder of its kind.
     */
    private LikeTypeTextViewHolder typeTextViewHolder;
    private LikeTypeTextImgOneViewHolder typeTextImgOneViewHolder;
    private LikeTypeTextImgThreeViewHolder typeTextImgThreeViewHolder;
    private LikeTypeVideoViewHolder typeVideoViewHolder;
    private Activity activity;
    private List<FollowLikeBean.DataBeanX.DataBean> list;
    private OnChildClickListener onChildClickListener;

    public FollowLikeAdapter(Activity activity, List<FollowLikeBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Only the four codes are handled, and any other viewType returns null. For every item of
        // a non-empty list, getItemViewType returns one of these four codes, so it never leads to
        // the null branch.
        if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_like_type_text, parent, false);
            typeTextViewHolder = new LikeTypeTextViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
            return typeTextViewHolder;

        } else if (viewType == TYPE_TEXT_IMG_ONE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_like_type_text_img_one, parent, false);
            typeTextImgOneViewHolder = new LikeTypeTextImgOneViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
            return typeTextImgOneViewHolder;

        } else if (viewType == TYPE_TEXT_IMG_THREE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_like_type_text_img_three, parent, false);
            typeTextImgThreeViewHolder = new LikeTypeTextImgThreeViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
            return typeTextImgThreeViewHolder;

        } else if (viewType == TYPE_TEXT_VIDEO) {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_like_type_video, parent, false);
            typeVideoViewHolder = new LikeTypeVideoViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
            return typeVideoViewHolder;
        } else return null;

    }

    @Override
    public int getItemViewType(int position) {

        if (list != null && list.size() != 0) {
            if (list.get(position).getType() == 1) {
                return TYPE_TEXT;
            } else if (list.get(position).getType() == 2) {
                return TYPE_TEXT_IMG_ONE;
            } else if (list.get(position).getType() == 3) {
                return TYPE_TEXT_IMG_THREE;
            } else if (list.get(position).getType() == 4) {
                return TYPE_TEXT_VIDEO;
            } else {
                // A type outside 1 to 4 is shown with the plain text layout; for example, type 7
                // gives TYPE_TEXT.
                return TYPE_TEXT;
            }
        } else {
            // 0 is returned for an empty list, and getRelItemCount then reports zero rows.
            return 0;
        }

    }

    @Override
    public int getRelItemCount() {
        // The list must be non-null, since size() is called on it directly; the count is the list
        // size, with no placeholder row.
        return list.size();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Stored only; it reaches holders when they are created, so set it before rows are built.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position minus the mHeadViews count gives the list index; with no headers the two
        // are equal.
        holder.init(position - mHeadViews.size());
    }
}
