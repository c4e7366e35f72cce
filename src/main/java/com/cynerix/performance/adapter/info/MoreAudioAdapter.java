/*
 * Shows a grid or list of audio entries given as strings, plus an optional trailing footer row.
 * getRelItemCount adds that extra row whenever mList.size() differs from size. getItemViewType
 * marks the final position as TYPE_FOOTER in that case. createRelHolder builds an AddAudioHolder
 * for items and an AddImageFooterHolder for the footer. Item holders receive the listeners at
 * creation, so set the listeners first.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.AddAudioHolder;
import com.cynerix.performance.holder.me.AddImageFooterHolder;

import java.util.List;

public class MoreAudioAdapter extends BaseAdapter {

    /**
     * item类型
     */
    static final int TYPE_ITEM = 0;
    /**
     * footer类型
     */
    static final int TYPE_FOOTER = 1;

    private Activity activity;
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;
    private AddAudioHolder oneHolder;
    private AddImageFooterHolder twoholder;
    /**
     * Target count compared with mList.size(). The footer row exists only while the two differ.
     */
    private int size;
    private int flag;

    /**
     * flag is passed unchanged to the footer holder.
     */
    public MoreAudioAdapter(Activity activity, List<String> list, int size, int flag) {
        this.activity = activity;
        this.mList = list;
        this.size = size;
        this.flag = flag;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            // View.inflate is given a null root, so the layout is inflated without a parent. Item
            // holders get the whole list and the listeners as they are at this moment.
            oneHolder = new AddAudioHolder(activity, View.inflate(activity, R.layout.item_add_send_circle_img, null), mOnItemClickListener, mOnChildClickListener, mList);
            holder = oneHolder;
        } else if (viewType == TYPE_FOOTER) {
            twoholder = new AddImageFooterHolder(View.inflate(activity, R.layout.item_add_send_circle_img_footer, null), flag);
            holder = twoholder;
        }
        return holder;
    }

    @Override
    public int getRelItemCount() {

        // Example: with size 9, three entries give 4 rows (three items and the footer). Nine
        // entries give 9 rows and no footer.
        if (mList.size() != size) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts mHeadViews.size() so the index passed to init counts from the first row after
        // those views.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is not at size, the position whose successor equals getItemCount() is the
        // footer. For example, if getItemCount() returns 4, position 3 is TYPE_FOOTER and
        // positions 0 to 2 are TYPE_ITEM.
        if (mList.size() != size) {
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // At exactly size entries every position is an item row.
            return TYPE_ITEM;
        }
    }
}
